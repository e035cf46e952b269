// Stand-in for Minecraft's SoundManager (net.minecraft.client.sounds), written for this project: not Minecraft's code.
package net.minecraft.client.sounds;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonParser;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * Plays nothing. A sound instance's event is resolved through the assets/&lt;namespace&gt;/sounds.json
 * files on the classpath, and an event that none of them defines is not played. Records each sound
 * started, each change of a playing sound's volume or pitch, and each sound stopped, e.g.
 * "play brewchew:boiling_water BLOCKS volume 1.00 pitch 1.00", "volume brewchew:boiling_water 0.95",
 * "stop brewchew:boiling_water". The host calls {@link #tick()} once per client tick: tickable
 * sounds are ticked and dropped once stopped; one-shot sounds end on the tick after they started.
 */
public class SoundManager {
    public final List<String> calls = new ArrayList<>();
    /** The sounds playing now. */
    public final List<SoundInstance> playing = new ArrayList<>();
    private final List<float[]> heard = new ArrayList<>();
    /** The events that each namespace's sounds.json files define, read on first use. */
    private final Map<String, Set<String>> defined = new HashMap<>();

    public void m_120367_(SoundInstance sound) {
        if (sound instanceof TickableSoundInstance t && t.m_7801_()) return;
        ResourceLocation event = sound.getLocation();
        if (!defined.computeIfAbsent(event.getNamespace(), SoundManager::readDefinitions).contains(event.m_135815_())) return;
        calls.add(String.format(Locale.ROOT, "play %s %s volume %.2f pitch %.2f", sound.getLocation(), sound.getSource(),
                sound.getVolume(), sound.getPitch()));
        playing.add(sound);
        heard.add(new float[] {sound.getVolume(), sound.getPitch()});
    }

    public void tick() {
        for (int i = 0; i < playing.size(); i++) {
            SoundInstance sound = playing.get(i);
            boolean ended;
            if (sound instanceof TickableSoundInstance t) {
                if (!t.m_7801_()) t.tick();
                ended = t.m_7801_();
            } else {
                ended = !sound.isLooping();
            }
            if (ended) {
                calls.add("stop " + sound.getLocation());
                playing.remove(i);
                heard.remove(i);
                i--;
                continue;
            }
            float[] last = heard.get(i);
            if (sound.getVolume() != last[0]) {
                calls.add(String.format(Locale.ROOT, "volume %s %.2f", sound.getLocation(), sound.getVolume()));
                last[0] = sound.getVolume();
            }
            if (sound.getPitch() != last[1]) {
                calls.add(String.format(Locale.ROOT, "pitch %s %.2f", sound.getLocation(), sound.getPitch()));
                last[1] = sound.getPitch();
            }
        }
    }

    private static Set<String> readDefinitions(String namespace) {
        Set<String> events = new HashSet<>();
        try {
            Enumeration<URL> urls = SoundManager.class.getClassLoader().getResources("assets/" + namespace + "/sounds.json");
            while (urls.hasMoreElements()) {
                try (Reader in = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    events.addAll(JsonParser.parseReader(in).getAsJsonObject().keySet());
                }
            }
        } catch (IOException | RuntimeException e) {
            // an unreadable definition file defines nothing
        }
        return events;
    }
}
