/*
 * These JUnit 5 tests check MyRailwaySystem against small hand-built networks. Before each test,
 * @BeforeEach builds a fresh system holding paths 1 and 2, so no test sees another test's changes.
 * The tests cover path ids and lookups, stations and tracks, connectivity and block counts, and
 * the four least-cost queries. The expected numbers are traced in the comments beside them.
 */
import com.oocourse.specs3.models.NodeIdNotFoundException;
import com.oocourse.specs3.models.NodeNotConnectedException;
import com.oocourse.specs3.models.PathIdNotFoundException;
import com.oocourse.specs3.models.PathNotFoundException;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MyRailwaySystemTest {
    private MyRailwaySystem system;

    // Paths 1 2 3 4 (id 1) and 4 5 6 (id 2): one change of path at station 4.
    @BeforeEach
    void addTwoPaths() {
        system = new MyRailwaySystem();
        system.addPath(new MyPath(1, 2, 3, 4));
        system.addPath(new MyPath(4, 5, 6));
    }

    @Test
    void addsAndLooksUpPaths() throws Exception {
        // Adding a path equal to a stored one returns the stored id 1. A single-station path
        // returns 0 and is not counted. The reversed path 4 3 2 1 is a different path and gets the
        // new id 3.
        assertEquals(1, system.addPath(new MyPath(1, 2, 3, 4)));
        assertEquals(0, system.addPath(new MyPath(7)));
        assertEquals(3, system.addPath(new MyPath(4, 3, 2, 1)));
        assertEquals(3, system.size());
        assertTrue(system.containsPath(new MyPath(4, 5, 6)));
        assertFalse(system.containsPath(new MyPath(6, 5)));
        assertTrue(system.containsPathId(2));
        assertFalse(system.containsPathId(4));
        assertEquals(new MyPath(4, 5, 6), system.getPathById(2));
        assertEquals(2, system.getPathId(new MyPath(4, 5, 6)));
        assertThrows(PathNotFoundException.class, () -> system.getPathId(new MyPath(6, 5, 4)));
        assertThrows(PathIdNotFoundException.class, () -> system.getPathById(4));
    }

    @Test
    void removesPathsAndWhatOnlyTheyHad() throws Exception {
        system.addPath(new MyPath(1, 6));
        // Path 1 6 adds a direct track between stations 1 and 6.
        assertEquals(1, system.getShortestPathLength(1, 6));
        // removePath returns the id the path was given, which is 3.
        assertEquals(3, system.removePath(new MyPath(1, 6)));
        assertFalse(system.containsEdge(1, 6));
        assertEquals(5, system.getShortestPathLength(1, 6));
        // The route crosses 5 tracks and changes paths once at station 4. Taking a transfer to
        // cost 2, as the price test below implies, gives 5 + 2 = 7.
        assertEquals(7, system.getLeastTicketPrice(1, 6));
        system.removePathById(2);
        assertFalse(system.containsPathId(2));
        // Station 5 belonged only to path 2 and goes with it, but station 4 stays because path 1
        // still has it.
        assertFalse(system.containsNode(5));
        assertTrue(system.containsNode(4));
        assertEquals(4, system.getDistinctNodeCount());
        assertThrows(PathNotFoundException.class, () -> system.removePath(new MyPath(1, 6)));
        assertThrows(PathIdNotFoundException.class, () -> system.removePathById(2));
        // Ids are not reused: 1, 2 and 3 have all been handed out, so the next id is 4.
        assertEquals(4, system.addPath(new MyPath(4, 5, 6)));
    }

    @Test
    void keepsStationsAndTracks() {
        // Stations 1 to 6 are counted once each, including station 4, which both paths share.
        assertEquals(6, system.getDistinctNodeCount());
        assertTrue(system.containsNode(6));
        assertFalse(system.containsNode(7));
        assertTrue(system.containsEdge(2, 3));
        // Tracks are undirected, so either order finds the track.
        assertTrue(system.containsEdge(3, 2));
        // Stations 1 and 3 are on the same path but are not next to each other, so there is no
        // track between them.
        assertFalse(system.containsEdge(1, 3));
    }

    @Test
    void tellsConnectivityAndBlocks() throws Exception {
        system.addPath(new MyPath(10, 11));
        assertTrue(system.isConnected(1, 6));
        assertFalse(system.isConnected(1, 10));
        assertThrows(NodeIdNotFoundException.class, () -> system.isConnected(1, 99));
        // The blocks are {1..6} and {10, 11}.
        assertEquals(2, system.getConnectedBlockCount());
        system.addPath(new MyPath(6, 10));
        assertTrue(system.isConnected(1, 11));
        assertEquals(1, system.getConnectedBlockCount());
    }

    @Test
    void findsShortestPathLength() throws Exception {
        assertEquals(5, system.getShortestPathLength(1, 6));
        system.addPath(new MyPath(10, 11));
        // Both stations exist but are in different blocks, so the exception is
        // NodeNotConnectedException rather than NodeIdNotFoundException.
        assertThrows(NodeNotConnectedException.class, () -> system.getShortestPathLength(1, 10));
    }

    @Test
    void findsLeastTicketPrice() throws Exception {
        assertEquals(7, system.getLeastTicketPrice(1, 6));
        // Two tracks through 7 need a transfer (price 4); one path over three tracks costs 3.
        MyRailwaySystem other = new MyRailwaySystem();
        other.addPath(new MyPath(1, 2, 3, 6));
        other.addPath(new MyPath(1, 7));
        other.addPath(new MyPath(7, 6));
        // The shortest route goes through station 7, but that route costs more in ticket price.
        assertEquals(2, other.getShortestPathLength(1, 6));
        assertEquals(3, other.getLeastTicketPrice(1, 6));
    }

    @Test
    void findsLeastTransferCount() throws Exception {
        system.addPath(new MyPath(6, 7));
        assertEquals(0, system.getLeastTransferCount(1, 4));
        assertEquals(1, system.getLeastTransferCount(1, 6));
        // The route changes at station 4 onto path 2, then at station 6 onto path 6 7, which makes
        // two transfers.
        assertEquals(2, system.getLeastTransferCount(1, 7));
    }

    @Test
    void findsUnpleasantValues() throws Exception {
        // On path 1 the tracks cost 16 for 1-2, 64 for 2-3 and 256 for 3-4, which sums to 336.
        assertEquals(336, system.getUnpleasantValue(system.getPathById(1), 1, 4));
        // 628 is 336, plus 256 for track 4-5 and 4 for track 5-6, with the remaining 32 coming
        // from the change at station 4.
        assertEquals(628, system.getLeastUnpleasantValue(1, 6));
        system.addPath(new MyPath(1, 6));
        // Stations 1 and 6 are both 1 mod 5, so the direct track costs 4 to the power 1, which is
        // 4.
        assertEquals(4, system.getLeastUnpleasantValue(1, 6));
        // Negative ids count mod 5 from 0 to 4: -4 is 1, -3 is 2 and -1 is 4, so 16 + 256.
        system.addPath(new MyPath(-4, -3, -1));
        // The path gets id 4, because path 1 6 took id 3 just above.
        assertEquals(272, system.getUnpleasantValue(system.getPathById(4), -4, -1));
    }

    @Test
    void answersAStationWithItself() throws Exception {
        assertTrue(system.isConnected(4, 4));
        assertEquals(0, system.getShortestPathLength(4, 4));
        assertEquals(0, system.getLeastTicketPrice(4, 4));
        assertEquals(0, system.getLeastTransferCount(4, 4));
        assertEquals(0, system.getLeastUnpleasantValue(4, 4));
        // A station that does not exist throws even when it is asked about itself.
        assertThrows(NodeIdNotFoundException.class, () -> system.isConnected(9, 9));
    }

    @Test
    void answersRepeatedQueriesFromEitherEndpoint() throws Exception {
        system.addPath(new MyPath(10, 11));
        assertEquals(5, system.getShortestPathLength(1, 6));
        // The query is asked from both ends to check that the answer does not depend on direction.
        assertEquals(5, system.getShortestPathLength(6, 1));
        assertEquals(2, system.getShortestPathLength(4, 6));
        assertEquals(3, system.getShortestPathLength(1, 4));
        assertFalse(system.isConnected(10, 1));
        assertFalse(system.isConnected(1, 10));
        assertEquals(7, system.getLeastTicketPrice(6, 1));
        assertEquals(628, system.getLeastUnpleasantValue(6, 1));
    }
}
