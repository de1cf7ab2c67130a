package com.quarerio.www.host;

import com.quarerio.www.backend.Backend;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The README's start: the backend stand-in on a loopback port, the app pointed at it, the session. */
public class Start {
    public static void main(String[] args) throws Exception {
        String flags = System.getProperty("host.jvm.flags");
        if (flags != null) {
            // Maven runs this in its own JVM: go on in a JVM with the host's flags, on this terminal
            List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java"));
            cmd.addAll(Arrays.asList(flags.trim().split("\\s+")));
            StringBuilder cp = new StringBuilder();
            for (URL url : ((URLClassLoader) Thread.currentThread().getContextClassLoader()).getURLs()) {
                cp.append(new File(url.toURI())).append(File.pathSeparator);
            }
            cmd.addAll(Arrays.asList("-classpath", cp.toString(), Start.class.getName()));
            cmd.addAll(Arrays.asList(args));
            System.exit(new ProcessBuilder(cmd).inheritIO().start().waitFor());
        }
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
