/*
 * Every input line is a call on the one MyRailwaySystem created at the start, so paths added by
 * earlier lines stay in place for the queries that come after them. A line is split on whitespace,
 * and each word after the first is parsed as an int. The static call method matches the first word
 * to a method and builds any MyPath it needs from those ints. main prints the returned value, or
 * the message of one of the four checked exceptions.
 */
import com.oocourse.specs3.models.NodeIdNotFoundException;
import com.oocourse.specs3.models.NodeNotConnectedException;
import com.oocourse.specs3.models.PathIdNotFoundException;
import com.oocourse.specs3.models.PathNotFoundException;

import java.util.Scanner;

/**
 * Reads one call a line from standard input, a method's name and its whole-number arguments, and
 * prints what MyRailwaySystem answers, or the message of the exception that it throws.
 */
public class Main {
    public static void main(String[] args) {
        // This is the single shared instance, so state carries from one input line to the next.
        MyRailwaySystem system = new MyRailwaySystem();
        Scanner scanner = new Scanner(System.in);
        while (scanner.hasNextLine()) {
            // Trimming first keeps leading spaces from producing an empty first word, so only a
            // blank line leaves words[0] empty.
            String[] words = scanner.nextLine().trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            // For example, "isConnected 1 6" gives ids {1, 6}, and "size" gives an empty array.
            int[] ids = new int[words.length - 1];
            for (int i = 1; i < words.length; i++) {
                ids[i - 1] = Integer.parseInt(words[i]);
            }
            try {
                // The result comes back as an Object, so println prints a Boolean, an Integer, or
                // a MyPath through its toString, such as [4, 5, 6].
                System.out.println(call(system, words[0], ids));
            } catch (NodeIdNotFoundException | NodeNotConnectedException
                    | PathIdNotFoundException | PathNotFoundException e) {
                // The message is printed in place of a result, and the loop goes on to the next
                // line.
                System.out.println(e.getMessage());
            }
        }
    }

    // A call that takes a Path takes all its arguments as the path's station ids, but
    // getUnpleasantValue takes the id of a stored path, then the two stations.
    private static Object call(MyRailwaySystem system, String name, int[] ids)
            throws NodeIdNotFoundException, NodeNotConnectedException,
            PathIdNotFoundException, PathNotFoundException {
        switch (name) {
            case "size":
                return system.size();
            case "containsPath":
                return system.containsPath(new MyPath(ids));
            case "containsPathId":
                return system.containsPathId(ids[0]);
            case "getPathById":
                return system.getPathById(ids[0]);
            case "getPathId":
                return system.getPathId(new MyPath(ids));
            case "addPath":
                return system.addPath(new MyPath(ids));
            case "removePath":
                return system.removePath(new MyPath(ids));
            case "removePathById":
                // removePathById returns nothing, so "ok" is printed to show that it succeeded.
                system.removePathById(ids[0]);
                return "ok";
            case "getDistinctNodeCount":
                return system.getDistinctNodeCount();
            case "containsNode":
                return system.containsNode(ids[0]);
            case "containsEdge":
                return system.containsEdge(ids[0], ids[1]);
            case "isConnected":
                return system.isConnected(ids[0], ids[1]);
            case "getShortestPathLength":
                return system.getShortestPathLength(ids[0], ids[1]);
            case "getLeastTicketPrice":
                return system.getLeastTicketPrice(ids[0], ids[1]);
            case "getLeastTransferCount":
                return system.getLeastTransferCount(ids[0], ids[1]);
            case "getUnpleasantValue":
                // The stored path is looked up first, so an unknown path id throws
                // PathIdNotFoundException before getUnpleasantValue is called.
                return system.getUnpleasantValue(system.getPathById(ids[0]), ids[1], ids[2]);
            case "getLeastUnpleasantValue":
                return system.getLeastUnpleasantValue(ids[0], ids[1]);
            case "getConnectedBlockCount":
                return system.getConnectedBlockCount();
            default:
                // An unknown name gives a printed message rather than an exception, so the loop
                // keeps reading.
                return "no such method: " + name;
        }
    }
}
