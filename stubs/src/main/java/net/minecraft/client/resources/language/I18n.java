// Stand-in for Minecraft's I18n (net.minecraft.client.resources.language), written for this project: not Minecraft's code.
package net.minecraft.client.resources.language;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Translations in English: on first use, reads every assets/&lt;namespace&gt;/lang/en_us.json on the
 * classpath (files or jars).
 */
public class I18n {
    private static Map<String, String> language;

    /**
     * Built once and kept for good, always en_us, read straight off the classpath, where Minecraft
     * takes its Language from the selected language and the resource packs and replaces it on each
     * reload.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            Map<String, String> map = new HashMap<>();
            for (String resource : findLangFiles()) {
                ClassLoader cl = I18n.class.getClassLoader();
                Enumeration<URL> urls;
                try {
                    urls = cl.getResources(resource);
                } catch (IOException e) {
                    continue;
                }
                while (urls.hasMoreElements()) {
                    try (InputStream in = urls.nextElement().openStream()) {
                        JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> e : o.entrySet()) map.put(e.getKey(), e.getValue().getAsString());
                    } catch (IOException | RuntimeException ignored) {
                        // a broken language file is skipped
                    }
                }
            }
            language = map;
        }
        return language;
    }

    /** The names "assets/<ns>/lang/en_us.json" present under any "assets" root of the classpath. */
    private static TreeSet<String> findLangFiles() {
        TreeSet<String> out = new TreeSet<>();
        try {
            Enumeration<URL> roots = I18n.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    Path dir = Paths.get(root.toURI());
                    try (Stream<Path> namespaces = Files.list(dir)) {
                        namespaces.filter(p -> Files.isRegularFile(p.resolve("lang/en_us.json")))
                                .forEach(p -> out.add("assets/" + p.getFileName() + "/lang/en_us.json"));
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> es = jar.entries(); es.hasMoreElements(); ) {
                        String name = es.nextElement().getName();
                        if (name.startsWith("assets/") && name.endsWith("/lang/en_us.json")
                                && name.split("/").length == 4) out.add(name);
                    }
                }
            }
        } catch (IOException | URISyntaxException ignored) {
            // no language files can be found: keys stay untranslated
        }
        return out;
    }

    public static boolean m_118936_(String key) {
        return language().containsKey(key);
    }

    public static String m_118938_(String key, Object... args) {
        String pattern = language().getOrDefault(key, key);
        try {
            // With no arguments the pattern comes back unformatted, so "%%" stays two characters,
            // where Minecraft always formats; any RuntimeException is caught, not only
            // IllegalFormatException.
            return args.length == 0 ? pattern : String.format(pattern, args);
        } catch (RuntimeException e) {
            return "Format error: " + pattern;
        }
    }
}
