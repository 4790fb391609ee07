/*
 * Stores railway paths under increasing integer ids and answers connectivity, distance,
 * ticket-price, transfer and unpleasantness queries over all stored paths. Two maps keep path and
 * id in step, and every add or removal updates both. Each kind of query has its own graph. One is
 * a unit-weight graph of adjacent stations. In the other three, every pair of stations on a path
 * is joined by one edge weighing the ride cost along that path plus a boarding charge. Adding a
 * path extends the graphs in place and clears their caches, while removing one rebuilds every
 * graph from the remaining paths.
 */
import com.oocourse.specs3.models.NodeIdNotFoundException;
import com.oocourse.specs3.models.NodeNotConnectedException;
import com.oocourse.specs3.models.Path;
import com.oocourse.specs3.models.PathIdNotFoundException;
import com.oocourse.specs3.models.PathNotFoundException;
import com.oocourse.specs3.models.RailwaySystem;

import java.util.HashMap;

public class MyRailwaySystem implements RailwaySystem {
    /**
     * path2pid and pid2path are inverses; every add and remove changes both, so containsPath and
     * containsPathId stay in agreement.
     */
    private HashMap<Path, Integer> path2pid;
    private HashMap<Integer, Path> pid2path;
    /**
     * Next id to hand out; it only grows, so ids of removed paths are never reused, and 0 stays
     * free as addPath's result for a rejected path.
     */
    private int curPathId = 1;
    /**
     * Adjacent stations joined with weight 1 in both directions; it answers the node, edge,
     * connectivity, plain distance and block-count queries.
     */
    private UndirectedGraph naiveGraph;
    /**
     * Complete graphs per path for the price, unpleasantness and transfer queries, weighted by
     * weight().
     */
    private UndirectedGraph priceGraph;
    private UndirectedGraph pleasantGraph;
    private UndirectedGraph transferGraph;

    /**
     * Selects which cost model miniWeight and weight apply and which graph tag2graph returns.
     */
    enum GraphType {
        price, pleasant, transfer
    }

    public MyRailwaySystem() {
        path2pid = new HashMap<>();
        pid2path = new HashMap<>();
        naiveGraph = new UndirectedGraph();
        priceGraph = new UndirectedGraph();
        pleasantGraph = new UndirectedGraph();
        transferGraph = new UndirectedGraph();
    }

    private UndirectedGraph tag2graph(GraphType tag) {
        switch (tag) {
            case price:
                return priceGraph;
            case pleasant:
                return pleasantGraph;
            case transfer:
                return transferGraph;
            default:
                return naiveGraph;
        }
    }

    /**
     * Adds both directions of each consecutive pair because UndirectedGraph.addEdge stores one
     * direction; clearing the cache stops cached distances and the block count from describing the
     * graph as it was before this path.
     */
    private void addPathToNaiveGraph(Path p) {
        Integer previous = null;
        for (Integer i : p) {
            if (previous != null) {
                naiveGraph.addEdge(previous, i, 1);
                naiveGraph.addEdge(i, previous, 1);
            }
            previous = i;
        }
        naiveGraph.clearCache();
    }

    /**
     * Builds a throwaway graph of this path alone, measures every station pair inside it, then
     * joins each pair in the shared graph with a single ride edge. Example for price on path
     * 1-2-3: pair (1,3) has in-path distance 2, so its edge weighs 4, while pair (i,i) makes a
     * self-loop of weight 2 that never shortens a route. Where another path already joins the
     * pair, addEdge keeps the lower weight.
     */
    private void addPathToGraph(Path p, GraphType tag) {
        UndirectedGraph mini = new UndirectedGraph();
        Integer previous = null;
        for (Integer i : p) {
            if (previous != null) {
                mini.addEdge(previous, i, miniWeight(previous, i, tag));
                mini.addEdge(i, previous, miniWeight(previous, i, tag));
            }
            previous = i;
        }
        for (Integer i : p) {
            for (Integer j : p) {
                tag2graph(tag).addEdge(i, j, weight(mini.getShortestLength(i, j), tag));
                tag2graph(tag).addEdge(j, i, weight(mini.getShortestLength(i, j), tag));
            }
        }
        // Without this, a distance row cached before the new edges existed would still be used.
        tag2graph(tag).clearCache();
    }

    /**
     * Rebuilds every graph from path2pid; the new graphs start with empty caches, so no clearCache
     * call is needed.
     */
    private void loadAll() {
        naiveGraph = loadNaiveGraph();
        priceGraph = loadFullConnectedGraph(GraphType.price);
        pleasantGraph = loadFullConnectedGraph(GraphType.pleasant);
        transferGraph = loadFullConnectedGraph(GraphType.transfer);
    }

    private UndirectedGraph loadNaiveGraph() {
        UndirectedGraph g = new UndirectedGraph();
        for (Path p : path2pid.keySet()) {
            Integer previous = null;
            for (Integer i : p) {
                if (previous != null) {
                    g.addEdge(previous, i, 1);
                    g.addEdge(i, previous, 1);
                }
                previous = i;
            }
        }
        return g;
    }

    /**
     * Weight of one track edge inside a path: 1 for price and transfer, and for pleasant the value
     * MyPath.getEdgeUnpleasantValue gives for the pair.
     */
    private int miniWeight(int fromId, int toId, GraphType tag) {
        switch (tag) {
            case price:
                return 1;
            case pleasant:
                return MyPath.getEdgeUnpleasantValue(fromId, toId);
            case transfer:
                return 1;
            default:
                return 1;
        }
    }

    // A ride within one path costs its in-path distance plus a fixed boarding charge;
    // callers subtract the charge once for the first boarding.
    private int weight(int dis, GraphType tag) {
        switch (tag) {
            case price:
                return dis + 2;
            case pleasant:
                return dis + 32;
            case transfer:
                return 1;
            default:
                return 1;
        }
    }

    /**
     * Same construction as addPathToGraph, repeated for each stored path into one new graph.
     */
    private UndirectedGraph loadFullConnectedGraph(GraphType tag) {
        UndirectedGraph g = new UndirectedGraph();
        for (Path p : path2pid.keySet()) {
            UndirectedGraph mini = new UndirectedGraph();
            Integer previous = null;
            for (Integer i : p) {
                if (previous != null) {
                    mini.addEdge(previous, i, miniWeight(previous, i, tag));
                    mini.addEdge(i, previous, miniWeight(previous, i, tag));
                }
                previous = i;
            }
            for (Integer i : p) {
                for (Integer j : p) {
                    g.addEdge(i, j, weight(mini.getShortestLength(i, j), tag));
                    g.addEdge(j, i, weight(mini.getShortestLength(i, j), tag));
                }
            }
        }
        return g;
    }

    @Override
    public int size() {
        return path2pid.size();
    }

    @Override
    public boolean containsPath(Path path) {
        return path2pid.containsKey(path);
    }

    @Override
    public boolean containsPathId(int pathId) {
        return pid2path.containsKey(pathId);
    }

    @Override
    public Path getPathById(int pathId) throws PathIdNotFoundException {
        if (!containsPathId(pathId)) {
            throw new PathIdNotFoundException(pathId);
        }
        return pid2path.get(pathId);
    }

    @Override
    public int getPathId(Path path) throws PathNotFoundException {
        if (path == null || !path.isValid() || !containsPath(path)) {
            throw new PathNotFoundException(path);
        }
        return path2pid.get(path);
    }

    @Override
    public int addPath(Path path) {
        if (path == null || !path.isValid()) {
            return 0;
        } else {
            if (!containsPath(path)) {
                path2pid.put(path, curPathId);
                pid2path.put(curPathId, path);
                addPathToNaiveGraph(path);
                addPathToGraph(path, GraphType.pleasant);
                addPathToGraph(path, GraphType.price);
                addPathToGraph(path, GraphType.transfer);
                // The post-increment returns the id just assigned and then advances the counter.
                return curPathId++;
            } else {
                return path2pid.get(path);
            }
        }
    }

    @Override
    public int removePath(Path path) throws PathNotFoundException {
        if (path == null || !path.isValid() || !containsPath(path)) {
            throw new PathNotFoundException(path);
        } else {
            int pathId = getPathId(path);
            pid2path.remove(pathId);
            path2pid.remove(path);
            // addEdge cannot drop an edge, and the removed path may have supplied the lowest
            // weight for some pair, so all graphs are rebuilt.
            loadAll();
            return pathId;
        }
    }

    @Override
    public void removePathById(int pathId) throws PathIdNotFoundException {
        if (!containsPathId(pathId)) {
            throw new PathIdNotFoundException(pathId);
        } else {
            Path path = getPathById(pathId);
            path2pid.remove(path);
            pid2path.remove(pathId);
            loadAll();
        }
    }

    @Override
    public int getDistinctNodeCount() {
        return naiveGraph.size();
    }

    @Override
    public boolean containsNode(int nodeId) {
        return naiveGraph.containsNode(nodeId);
    }

    @Override
    public boolean containsEdge(int fromNodeId, int toNodeId) {
        return naiveGraph.containsEdge(fromNodeId, toNodeId);
    }

    @Override
    public boolean isConnected(int fromNodeId, int toNodeId)
            throws NodeIdNotFoundException {
        if (!containsNode(fromNodeId)) {
            throw new NodeIdNotFoundException(fromNodeId);
        } else if (!containsNode(toNodeId)) {
            throw new NodeIdNotFoundException(toNodeId);
        } else {
            // Answered here because a node's distance to itself is 0, which the > 0 test below
            // would read as not connected.
            if (fromNodeId == toNodeId) {
                return true;
            }
            // getShortestLength gives -1 for unreachable nodes and at least 1 for distinct
            // reachable nodes in the unit graph.
            return naiveGraph.getShortestLength(fromNodeId, toNodeId) > 0;
        }
    }

    @Override
    public int getShortestPathLength(int fromNodeId, int toNodeId)
            throws NodeIdNotFoundException, NodeNotConnectedException {
        if (!isConnected(fromNodeId, toNodeId)) {
            throw new NodeNotConnectedException(fromNodeId, toNodeId);
        } else {
            if (fromNodeId == toNodeId) {
                return 0;
            }
            return naiveGraph.getShortestLength(fromNodeId, toNodeId);
        }
    }

    @Override
    public int getLeastTicketPrice(int fromNodeId, int toNodeId)
            throws NodeIdNotFoundException, NodeNotConnectedException {
        if (!isConnected(fromNodeId, toNodeId)) {
            throw new NodeNotConnectedException(fromNodeId, toNodeId);
        } else {
            if (fromNodeId == toNodeId) {
                return 0;
            }
            // Each ride adds 2, so a route scores the stations travelled plus 2 per boarding, and
            // subtracting one charge leaves 2 per transfer. Example: rides of 2 and 1 stations
            // score 4 + 3 = 7 in the graph, giving a price of 5.
            return priceGraph.getShortestLength(fromNodeId, toNodeId) - 2;
        }
    }

    @Override
    public int getLeastTransferCount(int fromNodeId, int toNodeId)
            throws NodeIdNotFoundException, NodeNotConnectedException {
        if (!isConnected(fromNodeId, toNodeId)) {
            throw new NodeNotConnectedException(fromNodeId, toNodeId);
        } else {
            if (fromNodeId == toNodeId) {
                return 0;
            }
            // Every ride weighs 1, so the shortest route counts boardings, and one fewer is the
            // number of transfers; two rides give 1.
            return transferGraph.getShortestLength(fromNodeId, toNodeId) - 1;
        }
    }

    @Override
    public int getUnpleasantValue(Path p, int fromNodeId, int toNodeId) {
        UndirectedGraph mini = new UndirectedGraph();
        Integer previous = null;
        for (Integer i : p) {
            if (previous != null) {
                mini.addEdge(previous, i, miniWeight(previous, i, GraphType.pleasant));
                mini.addEdge(i, previous, miniWeight(previous, i, GraphType.pleasant));
            }
            previous = i;
        }
        return mini.getShortestLength(fromNodeId, toNodeId);
    }

    @Override
    public int getLeastUnpleasantValue(int fromNodeId, int toNodeId)
            throws NodeIdNotFoundException, NodeNotConnectedException {

        if (!isConnected(fromNodeId, toNodeId)) {
            throw new NodeNotConnectedException(fromNodeId, toNodeId);
        } else {
            if (fromNodeId == toNodeId) {
                return 0;
            }
            // Same scheme as the price with a charge of 32: the result is the summed edge
            // unpleasantness plus 32 per transfer.
            return pleasantGraph.getShortestLength(fromNodeId, toNodeId) - 32;
        }
    }

    @Override
    public int getConnectedBlockCount() {
        // Counted on the unit graph, whose edges are exactly the track between adjacent stations.
        return naiveGraph.getBlockNum();
    }
}
