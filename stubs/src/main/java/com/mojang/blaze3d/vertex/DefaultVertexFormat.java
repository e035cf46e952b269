// Stand-in for Minecraft's DefaultVertexFormat (com.mojang.blaze3d.vertex), written for this project: not Minecraft's code.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85815_ = new VertexFormat("POSITION_COLOR");
}
