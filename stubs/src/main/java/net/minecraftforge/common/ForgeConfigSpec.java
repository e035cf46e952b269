// Stand-in for Forge's ForgeConfigSpec (net.minecraftforge.common), written for this project: not Forge's code.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * A config: values with defaults under section paths, and comments. Once a file is set (through
 * ModLoadingContext.registerConfig) the values are read from it, and save() writes it back as plain TOML.
 */
public class ForgeConfigSpec {
    private final Map<List<String>, ConfigValue<?>> values;
    private final Map<List<String>, String> comments;
    private Path file;

    private ForgeConfigSpec(Map<List<String>, ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    public boolean isLoaded() {
        return file != null;
    }

    public Path getConfigFile() {
        return file;
    }

    /** Reads the file (values that are missing or of the wrong type keep their default) and writes it back complete. */
    public void setConfigFile(Path path) {
        this.file = path;
        for (ConfigValue<?> v : values.values()) v.reset();
        if (Files.exists(path)) {
            try {
                read(Files.readAllLines(path, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        save();
    }

    public void save() {
        if (file == null) throw new IllegalStateException("Cannot save config value without assigned Config object present");
        StringBuilder out = new StringBuilder();
        List<String> section = List.of();
        for (Map.Entry<List<String>, ConfigValue<?>> e : values.entrySet()) {
            List<String> path = e.getKey();
            List<String> parent = path.subList(0, path.size() - 1);
            if (!parent.equals(section)) {
                for (int i = 1; i <= parent.size(); i++) {
                    List<String> head = parent.subList(0, i);
                    if (i > section.size() || !section.subList(0, i).equals(head)) {
                        String indent = "\t".repeat(i - 1);
                        if (out.length() > 0) out.append('\n');
                        appendComment(out, indent, comments.get(head));
                        out.append(indent).append('[');
                        for (int j = 0; j < head.size(); j++) {
                            if (j > 0) out.append('.');
                            out.append(key(head.get(j)));
                        }
                        out.append("]\n");
                    }
                }
                section = parent;
            }
            String indent = "\t".repeat(parent.size());
            appendComment(out, indent, comments.get(path));
            out.append(indent).append(key(path.get(path.size() - 1))).append(" = ")
                    .append(literal(e.getValue().value)).append('\n');
        }
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            Files.writeString(file, out.toString(), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    private static void appendComment(StringBuilder out, String indent, String comment) {
        if (comment == null) return;
        for (String line : comment.split("\n")) out.append(indent).append('#').append(line).append('\n');
    }

    private static String key(String k) {
        return k.matches("[A-Za-z0-9_-]+") ? k : quote(k);
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static String literal(Object v) {
        if (v instanceof List<?> list) {
            StringBuilder sb = new StringBuilder("[");
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) sb.append(", ");
                sb.append(literal(list.get(i)));
            }
            return sb.append(']').toString();
        }
        return v instanceof String s ? quote(s) : String.valueOf(v);
    }

    /**
     * This parser reads one line at a time, so it does not understand a value spread over several
     * lines, such as a multi-line array, or an inline table. Forge reads the file with a full TOML
     * parser, which accepts both.
     */
    private void read(List<String> lines) {
        List<String> section = List.of();
        for (String raw : lines) {
            String line = raw.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[")) {
                section = splitKeys(line.substring(1, line.lastIndexOf(']')));
                continue;
            }
            int eq = indexOutsideQuotes(line, '=');
            if (eq < 0) continue;
            List<String> path = new ArrayList<>(section);
            path.addAll(splitKeys(line.substring(0, eq)));
            ConfigValue<?> v = values.get(path);
            if (v != null) v.load(parseValue(line.substring(eq + 1).strip()));
        }
    }

    private static int indexOutsideQuotes(String s, char c) {
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '"') quoted = !quoted;
            else if (ch == '\\' && quoted) i++;
            else if (ch == c && !quoted) return i;
        }
        return -1;
    }

    private static List<String> splitKeys(String s) {
        List<String> keys = new ArrayList<>();
        int start = 0;
        int dot;
        while ((dot = indexOutsideQuotes(s.substring(start), '.')) >= 0) {
            keys.add(unquote(s.substring(start, start + dot).strip()));
            start += dot + 1;
        }
        keys.add(unquote(s.substring(start).strip()));
        return keys;
    }

    private static String unquote(String s) {
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            return s.substring(1, s.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
        }
        return s;
    }

    private static Object parseValue(String s) {
        int hash = indexOutsideQuotes(s, '#');
        if (hash >= 0) s = s.substring(0, hash).strip();
        if (s.equals("true") || s.equals("false")) return Boolean.parseBoolean(s);
        if (s.startsWith("[") && s.endsWith("]")) {
            List<Object> list = new ArrayList<>();
            String body = s.substring(1, s.length() - 1).strip();
            while (!body.isEmpty()) {
                int comma = indexOutsideQuotes(body, ',');
                list.add(parseValue((comma < 0 ? body : body.substring(0, comma)).strip()));
                body = comma < 0 ? "" : body.substring(comma + 1).strip();
            }
            return List.copyOf(list);
        }
        if (s.startsWith("\"")) return unquote(s);
        try {
            // In this stub, a whole number outside int range falls through to Double. Forge's TOML
            // parser reads such a number as a 64-bit integer.
            return Integer.parseInt(s);
        } catch (NumberFormatException ignored) {
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException ignored) {
        }
        return s;
    }

    public static class Builder {
        private final Map<List<String>, ConfigValue<?>> values = new LinkedHashMap<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private String pendingComment;

        public Builder comment(String comment) {
            pendingComment = pendingComment == null ? comment : pendingComment + "\n" + comment;
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            takeComment(List.copyOf(currentPath));
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + currentPath);
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue v = new BooleanValue(fullPath(path), defaultValue);
            add(v);
            return v;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue v = new IntValue(fullPath(path), defaultValue, min, max);
            add(v);
            return v;
        }

        /** A list whose elements must each pass the validator (else the whole list falls back to the default). */
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            // Here, one failing element sends the whole list back to the default, and an empty
            // list passes and is kept. Forge instead drops the failing elements, and uses the
            // default only when the list is missing or ends up empty.
            ConfigValue<List<? extends T>> v = new ConfigValue<>(fullPath(path), List.copyOf(defaultValue),
                    o -> o instanceof List<?> l && l.stream().allMatch(elementValidator));
            add(v);
            return v;
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(Arrays.asList(path.split("\\.")));
            return List.copyOf(full);
        }

        private void add(ConfigValue<?> v) {
            if (values.containsKey(v.path)) throw new IllegalArgumentException("Config value " + v.path + " defined twice");
            values.put(v.path, v);
            takeComment(v.path);
        }

        private void takeComment(List<String> path) {
            if (pendingComment != null) comments.put(path, pendingComment);
            pendingComment = null;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(new LinkedHashMap<>(values), new LinkedHashMap<>(comments));
            for (ConfigValue<?> v : values.values()) v.spec = spec;
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private ForgeConfigSpec spec;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.value = defaultValue;
        }

        @Override
        public T get() {
            if (spec == null || !spec.isLoaded()) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        public void save() {
            spec.save();
        }

        void reset() {
            value = defaultValue;
        }

        @SuppressWarnings("unchecked")
        void load(Object read) {
            if (read != null && validator.test(read)) value = (T) read;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, o -> o instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            // In this stub, a stored number outside min..max keeps the default. Forge's range
            // correction instead clamps an out-of-range number to the nearer bound.
            super(path, defaultValue, o -> o instanceof Integer i && i >= min && i <= max);
        }
    }
}
