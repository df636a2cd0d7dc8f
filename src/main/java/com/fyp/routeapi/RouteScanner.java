/*
 * Collects the fully qualified names of the AppRoute classes under com/fyp/generate_route on the
 * context's class loader, whether the package sits inside a jar or in a plain directory. Each root
 * is scanned its own way, and addName turns a path into a class name and drops repeats; the caller
 * gets names only and loads the classes itself.
 */
package com.fyp.routeapi;

import android.content.Context;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Finds the program's route providers: every com.fyp.generate_route.<module>.AppRoute class that the
 * class loader can see.
 */
public class RouteScanner {

    private static final String ROUTE_PACKAGE = "com/fyp/generate_route";
    private static final String PROVIDER_CLASS = "AppRoute.class";

    public List<String> scanClassNames(Context context) throws Exception {
        List<String> classNames = new ArrayList<>();
        // One URL for each jar or directory holding the package; with none, the loop is skipped
        // and an empty list comes back.
        Enumeration<URL> roots = context.getClassLoader().getResources(ROUTE_PACKAGE);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("jar".equals(root.getProtocol())) {
                JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    // Entries are matched only by prefix and suffix, so an AppRoute.class at any
                    // depth under the package counts.
                    if (name.startsWith(ROUTE_PACKAGE + "/") && name.endsWith("/" + PROVIDER_CLASS)) {
                        addName(classNames, name);
                    }
                }
            } else {
                // Undo URL escaping such as %20 before building the File; listFiles gives null
                // when the path is not a readable directory, which the next line treats as no
                // modules.
                File[] modules = new File(URLDecoder.decode(root.getFile(), "UTF-8")).listFiles();
                for (File module : modules == null ? new File[0] : modules) {
                    if (new File(module, PROVIDER_CLASS).isFile()) {
                        addName(classNames, ROUTE_PACKAGE + "/" + module.getName() + "/" + PROVIDER_CLASS);
                    }
                }
            }
        }
        return classNames;
    }

    private void addName(List<String> classNames, String path) {
        // Example: com/fyp/generate_route/hdModule/AppRoute.class becomes
        // com.fyp.generate_route.hdModule.AppRoute; a class reachable from two roots is kept once.
        String className = path.substring(0, path.length() - ".class".length()).replace('/', '.');
        if (!classNames.contains(className)) {
            classNames.add(className);
        }
    }
}
