// Stand-in for the outside package com.oocourse.specs3.models, which no registry serves:
// only what this project uses.
package com.oocourse.specs3.models;

public class PathIdNotFoundException extends Exception {
    public PathIdNotFoundException(int pathId) {
        super("path id " + pathId + " not found");
    }
}
