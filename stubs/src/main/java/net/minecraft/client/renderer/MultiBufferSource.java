// Stand-in for Minecraft's MultiBufferSource (net.minecraft.client.renderer), written for this project: not Minecraft's code.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

/** Hands out a vertex consumer per render type. */
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** Gives one recording BufferBuilder per render type and keeps what each batch held. */
    class BufferSource implements MultiBufferSource {
        /** What was asked, e.g. "getBuffer solid", "endBatch". */
        public final List<String> calls = new ArrayList<>();
        /** Every finished batch, by render type, in the order they were ended. */
        public final List<Map.Entry<RenderType, BufferBuilder.RenderedBuffer>> drawn = new ArrayList<>();
        private final Map<RenderType, BufferBuilder> building = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            calls.add("getBuffer " + type);
            return building.computeIfAbsent(type, t -> {
                BufferBuilder b = new BufferBuilder();
                b.m_166779_(VertexFormat.Mode.QUADS, new VertexFormat(t.toString()));
                return b;
            });
        }

        public void m_109911_() {
            calls.add("endBatch");
            for (Map.Entry<RenderType, BufferBuilder> e : building.entrySet()) {
                drawn.add(Map.entry(e.getKey(), e.getValue().m_231175_()));
            }
            building.clear();
        }
    }
}
