// Stand-in for the outside package com.oocourse.specs3.models, which no registry serves:
// only what this project uses.
package com.oocourse.specs3.models;

public class PathNotFoundException extends Exception {
    public PathNotFoundException(Path path) {
        super("path " + path + " not found");
    }
}
