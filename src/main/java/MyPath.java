import com.oocourse.specs3.models.Path;

import java.util.Arrays;
import java.util.Iterator;

/**
 * A railway path: its station ids in order. Two paths are equal when they hold the same ids in
 * the same order, so a reversed path is another path.
 */
public class MyPath implements Path {
    private final int[] nodes;

    public MyPath(int... nodeList) {
        nodes = nodeList.clone();
    }

    @Override
    public Iterator<Integer> iterator() {
        return Arrays.stream(nodes).iterator();
    }

    @Override
    public boolean isValid() {
        // A single station has no track.
        return nodes.length >= 2;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MyPath && Arrays.equals(nodes, ((MyPath) obj).nodes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(nodes);
    }

    @Override
    public String toString() {
        return Arrays.toString(nodes);
    }

    /**
     * The track between two stations is worth 4 to the power of the larger of their ids mod 5,
     * taken from 0 to 4 for negative ids too.
     */
    public static int getEdgeUnpleasantValue(int fromId, int toId) {
        int level = Math.max((fromId % 5 + 5) % 5, (toId % 5 + 5) % 5);
        return 1 << (2 * level);
    }
}
