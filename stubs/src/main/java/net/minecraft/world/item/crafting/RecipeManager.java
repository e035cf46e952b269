// Stand-in for Minecraft's RecipeManager (net.minecraft.world.item.crafting), written for this project: not Minecraft's code.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The loaded recipes, grouped by recipe type. load reads every data/NAMESPACE/recipes/PATH.json on
 * the class path: the serializer named by "type" builds the recipe (id NAMESPACE:PATH); a file that
 * fails to parse is reported on stderr and skipped.
 */
public class RecipeManager {
    private final Map<RecipeType<?>, Map<ResourceLocation, RecipeHolder<?>>> byType = new LinkedHashMap<>();

    /** Stand-in: replaces the recipes with those found on the class loader's class path. */
    public void load(ClassLoader loader) {
        byType.clear();
        // Ids sort by their string form, so recipes are added, and later matched by getRecipeFor,
        // in that order; a file found under a later root replaces an earlier one with the same id.
        // Minecraft instead gathers recipe files through the resource manager during a data pack
        // reload and reports failures through its logger, not stderr.
        Map<ResourceLocation, JsonObject> files = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        try {
            Enumeration<URL> roots = loader.getResources("data");
            while (roots.hasMoreElements()) collect(roots.nextElement(), files);
        } catch (IOException e) {
            System.err.println("[RecipeManager] cannot list data folders: " + e);
        }
        files.forEach((id, json) -> {
            try {
                ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
                RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(type);
                if (serializer == null) throw new IllegalStateException("unknown recipe serializer " + type);
                addRecipe(id, serializer.m_6729_(id, json));
            } catch (RuntimeException e) {
                System.err.println("[RecipeManager] parsing error loading recipe " + id + ": " + e);
            }
        });
    }

    /** Stand-in: adds one recipe under its type (replacing one with the same id). */
    public void addRecipe(ResourceLocation id, Recipe<?> recipe) {
        byType.computeIfAbsent(recipe.m_6671_(), t -> new LinkedHashMap<>()).put(id, new RecipeHolder<>(id, recipe));
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) { // getAllRecipesFor
        List<T> out = new ArrayList<>();
        byType.getOrDefault(type, Map.of()).values().forEach(h -> out.add((T) h.f_291008_()));
        return out;
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<RecipeHolder<T>> m_44015_(RecipeType<T> type, C container,
                                                                                         Level level) { // getRecipeFor
        for (RecipeHolder<?> holder : byType.getOrDefault(type, Map.of()).values()) {
            if (((T) holder.f_291008_()).m_5818_(container, level)) return Optional.of((RecipeHolder<T>) holder);
        }
        return Optional.empty();
    }

    private static void collect(URL root, Map<ResourceLocation, JsonObject> files) {
        try {
            // Only file and jar roots are read; a root under any other protocol is skipped without
            // a message.
            if ("file".equals(root.getProtocol())) {
                Path base = Paths.get(root.toURI());
                try (Stream<Path> walk = Files.walk(base)) {
                    for (Path p : (Iterable<Path>) walk::iterator) {
                        String rel = base.relativize(p).toString().replace('\\', '/');
                        if (Files.isRegularFile(p)) {
                            try (InputStream in = Files.newInputStream(p)) {
                                add("data/" + rel, in, files);
                            }
                        }
                    }
                }
            } else if ("jar".equals(root.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) root.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    for (JarEntry entry : (Iterable<JarEntry>) jar.stream()::iterator) {
                        if (!entry.isDirectory()) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                add(entry.getName(), in, files);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("[RecipeManager] cannot read " + root + ": " + e);
        }
    }

    /** Keeps the file if its name is data/NAMESPACE/recipes/PATH.json. */
    private static void add(String name, InputStream in, Map<ResourceLocation, JsonObject> files) throws IOException {
        String[] parts = name.split("/", 4);
        if (parts.length < 4 || !parts[0].equals("data") || !parts[2].equals("recipes") || !name.endsWith(".json")) return;
        String path = parts[3].substring(0, parts[3].length() - ".json".length());
        ResourceLocation id = new ResourceLocation(parts[1], path);
        try {
            files.put(id, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (RuntimeException e) {
            System.err.println("[RecipeManager] parsing error loading recipe " + id + ": " + e);
        }
    }
}
