package com.pelleren.beerlao.jobs;

import com.pelleren.beerlao.Host;
import com.pelleren.stub.ApiServer;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/** What the job tests share: each test runs with the API stand-in started, and stops it after. */
public abstract class JobTest {
    protected ApiServer server;

    @Before
    public void serve() throws Exception {
        server = Host.serve();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The requests the stand-in got whose "METHOD /path?query" contains the part. */
    protected List<String> requests(String part) {
        List<String> found = new ArrayList<>();
        synchronized (server.requests) {
            for (String r : server.requests) if (r.contains(part)) found.add(r);
        }
        return found;
    }

    /** How many requests the stand-in got whose "METHOD /path?query" contains the part. */
    protected int count(String part) {
        return requests(part).size();
    }
}
