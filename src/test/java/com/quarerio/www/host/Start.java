package com.quarerio.www.host;

import com.quarerio.www.backend.Backend;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The README's start: the backend stand-in on a loopback port, the app pointed at it, the session. */
public class Start {
    public static void main(String[] args) throws Exception {
        Backend backend = Backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("app.baseUrl", backend.url);
        String arch = System.getProperty("os.arch");
        boolean x86 = arch.equals("amd64") || arch.equals("x86_64");
        Result result = new JUnitCore().run(x86 ? PhoneSession.Native.class : PhoneSession.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
