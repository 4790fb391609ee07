// Stand-in for the outside package com.oocourse.specs3.models, which no registry serves:
// only what this project uses.
package com.oocourse.specs3.models;

/**
 * A railway path: its station ids in order.
 */
public interface Path extends Iterable<Integer> {
    boolean isValid();
}
