/*
 * Weighted graph stored as nested maps from node to neighbour to weight, with cached single-source
 * shortest distances and a cached count of connected blocks. addEdge stores one direction only, so
 * callers add both directions, and the distance lookup relies on that symmetry. getShortestLength
 * and getBlockNum fill the caches when first asked. addEdge leaves the caches untouched, so
 * clearCache must follow any edge additions before the next query.
 */
import java.util.HashMap;
import java.util.HashSet;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

public class UndirectedGraph {

    private HashMap<Integer, HashMap<Integer, Integer>> adjTable;
    /**
     * Cached spfa results keyed by source; a row holds only the nodes reachable from that source.
     */
    private HashMap<Integer, HashMap<Integer, Integer>> minDis;
    /**
     * -1 marks the block count as not yet computed.
     */
    private int blockNum = -1;
    private static final int INF = Integer.MAX_VALUE;

    public UndirectedGraph() {
        adjTable = new HashMap<>();
        minDis = new HashMap<>();
    }

    public int size() {
        return adjTable.size();
    }

    public void addNode(int id) {
        if (adjTable.containsKey(id)) {
            return;
        }
        adjTable.put(id, new HashMap<>());
    }

    /**
     * Keeps the lowest weight seen for a pair, so a repeated addition never raises a weight. toId
     * is not registered as a node here; it becomes one when its reverse edge is added.
     */
    public void addEdge(int fromId, int toId, int weight) {
        addNode(fromId);
        if (!adjTable.get(fromId).containsKey(toId)) {
            adjTable.get(fromId).put(toId, weight);
        } else if (weight < adjTable.get(fromId).get(toId)) {
            adjTable.get(fromId).replace(toId, weight);
        }
    }

    public boolean containsEdge(int fromId, int toId) {
        return adjTable.containsKey(fromId) && adjTable.get(fromId).containsKey(toId);
    }

    public boolean containsNode(int id) {
        return adjTable.containsKey(id);
    }

    /**
     * Runs spfa only if neither endpoint has a cached row, then reads the pair from either row,
     * which assumes the distance from a to b equals the distance from b to a. Returns -1 when the
     * nodes are not connected.
     */
    public int getShortestLength(int fromId, int toId) {
        if (!minDis.containsKey(fromId) && !minDis.containsKey(toId)) {
            spfa(fromId);
        }
        if (minDis.containsKey(fromId) && minDis.get(fromId).containsKey(toId)) {
            return minDis.get(fromId).get(toId);
        } else if (minDis.containsKey(toId) && minDis.get(toId).containsKey(fromId)) {
            return minDis.get(toId).get(fromId);
        } else {
            return -1;
        }
    }

    private int getWeight(int fromId, int toId) {
        return adjTable.get(fromId).get(toId);
    }

    // Single-source shortest paths (SPFA); caches the reachable distances from src.
    private void spfa(int src) {
        HashMap<Integer, Integer> dis = new HashMap<>();
        for (int key : adjTable.keySet()) {
            dis.put(key, INF);
        }
        dis.replace(src, 0);
        // Tracks which nodes are already in the queue, so a node improved twice is enqueued once.
        HashSet<Integer> queued = new HashSet<>();
        Queue<Integer> queue = new LinkedBlockingDeque<>();
        queue.add(src);
        while (!queue.isEmpty()) {
            int cur = queue.remove();
            queued.remove(cur);
            for (int curAdj : adjTable.get(cur).keySet()) {
                // A node is only queued after its distance becomes finite, so this sum never
                // starts from INF.
                if (dis.get(curAdj) > dis.get(cur) + getWeight(cur, curAdj)) {
                    dis.replace(curAdj, dis.get(cur) + getWeight(cur, curAdj));
                    if (!queued.contains(curAdj)) {
                        queued.add(curAdj);
                        queue.add(curAdj);
                    }
                }
            }
        }
        // Unreachable nodes are dropped, so a lookup for them misses and getShortestLength returns
        // -1.
        HashMap<Integer, Integer> res = new HashMap<>();
        for (int node : dis.keySet()) {
            if (dis.get(node) != INF) {
                res.put(node, dis.get(node));
            }
        }
        minDis.put(src, res);
    }

    /**
     * Breadth-first search from each node not yet visited; each search covers one connected block,
     * and an empty graph gives 0.
     */
    public int getBlockNum() {
        if (blockNum != -1) {
            return blockNum;
        }
        blockNum = 0;
        HashSet<Integer> visited = new HashSet<>();
        for (int src : adjTable.keySet()) {
            if (!visited.contains(src)) {
                Queue<Integer> queue = new LinkedBlockingDeque<>();
                queue.add(src);
                visited.add(src);
                while (!queue.isEmpty()) {
                    int cur = queue.remove();
                    for (int curAdj : adjTable.get(cur).keySet()) {
                        if (!visited.contains(curAdj)) {
                            queue.add(curAdj);
                            visited.add(curAdj);
                        }
                    }
                }
                blockNum++;
            }
        }
        return blockNum;
    }

    void clearCache() {
        minDis = new HashMap<>();
        blockNum = -1;
    }
}
