// Stand-in for the outside package com.oocourse.specs3.models, which no registry serves:
// only what this project uses.
package com.oocourse.specs3.models;

public class NodeIdNotFoundException extends Exception {
    public NodeIdNotFoundException(int nodeId) {
        super("station " + nodeId + " not found");
    }
}
