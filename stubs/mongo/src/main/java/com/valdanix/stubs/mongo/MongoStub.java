package com.valdanix.stubs.mongo;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Stand-in for a MongoDB server: binds mongo-java-server's in-memory backend on 127.0.0.1, port 27017 or the
 * first argument. The data lives until the process ends.
 */
public class MongoStub {

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 27017;
        new MongoServer(new MemoryBackend()).bind("127.0.0.1", port);
        System.out.println("Mongo stand-in listening on 127.0.0.1:" + port);
    }
}
