/*
 * Builds and toggles a GLSL 1.20 vertex-only program that writes each vertex's eye-space distance
 * into the fog coordinate, but only when OpenGL 2.0 is present and NV_fog_distance is not. The
 * static fields hold shared state: init runs once, start binds the program, setLighting switches
 * its lighting branch, and stop unbinds it. setLighting does nothing unless it is called between
 * start and stop.
 */
package com.obdafen.core;

import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GLContext;

public class FogShader {
    /**
     * Zero means no program exists, and start and setLighting both check for that.
     */
    private static int programID = 0;
    /**
     * Set only when every GL call in compileShader returned without throwing, and stop checks only
     * this flag.
     */
    private static boolean useShader = false;
    /**
     * Set before the capability check, so later calls return early even when no shader was built.
     */
    private static boolean initialized = false;
    private static boolean isRunning = false;
    private static int uUseLightingLoc = -1;

    public static void init() {
        if (initialized) return;
        // The capability queries read the current GL context, so the first call must come from the
        // rendering thread.
        initialized = true;

        boolean supportsGL20 = GLContext.getCapabilities().OpenGL20;
        boolean hasNVFog = GLContext.getCapabilities().GL_NV_fog_distance;

        // The shader is only needed when the driver lacks NV_fog_distance
        if (supportsGL20 && !hasNVFog) {
            compileShader();
        }
    }

    private static void compileShader() {
        try {
            // Vertex shader that uses the eye-space distance as the fog coordinate
            String vertexSource = "#version 120\n" +
                    "#extension GL_ARB_compatibility : enable\n" +
                    "uniform int u_useLighting;\n" +
                    "void main() {\n" +
                    "    vec4 eyePos = gl_ModelViewMatrix * gl_Vertex;\n" +
                    "    gl_FogFragCoord = length(eyePos.xyz);\n" +
                    "    \n" +
                    "    gl_Position = gl_ModelViewProjectionMatrix * gl_Vertex;\n" +
                    "    gl_TexCoord[0] = gl_TextureMatrix[0] * gl_MultiTexCoord0;\n" +
                    "    gl_TexCoord[1] = gl_TextureMatrix[1] * gl_MultiTexCoord1;\n" +
                    "    \n" +
                    "    if (u_useLighting != 0) {\n" +
                    "        vec3 normal = normalize(gl_NormalMatrix * gl_Normal);\n" +
                    "        vec3 ambient = gl_Color.rgb * gl_LightModel.ambient.rgb;\n" +
                    "        vec3 diffuse = vec3(0.0);\n" +
                    "        \n" +
                    "        for (int i = 0; i < 2; ++i) {\n" +
                    "            vec3 lightDir = normalize(gl_LightSource[i].position.xyz);\n" +
                    "            float NdotL = max(dot(normal, lightDir), 0.0);\n" +
                    "            diffuse += gl_Color.rgb * gl_LightSource[i].diffuse.rgb * NdotL;\n" +
                    "        }\n" +
                    "        \n" +
                    "        vec3 finalRGB = clamp(ambient + diffuse, 0.0, 1.0);\n" +
                    "        gl_FrontColor = vec4(finalRGB, gl_Color.a);\n" +
                    "    } else {\n" +
                    "        gl_FrontColor = gl_Color;\n" +
                    "    }\n" +
                    "}\n";

            // Only a vertex shader is attached, so the fixed-function fragment stage applies fog
            // using the gl_FogFragCoord written above.
            int vertexID = GL20.glCreateShader(GL20.GL_VERTEX_SHADER);
            GL20.glShaderSource(vertexID, vertexSource);
            GL20.glCompileShader(vertexID);
            programID = GL20.glCreateProgram();
            GL20.glAttachShader(programID, vertexID);
            GL20.glLinkProgram(programID);
            // If the uniform is inactive this is -1, and the GL ignores glUniform calls at
            // location -1.
            uUseLightingLoc = GL20.glGetUniformLocation(programID, "u_useLighting");
            useShader = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start() {
        if (useShader && programID != 0) {
            GL20.glUseProgram(programID);
            // Records that the program is bound, because glUniform writes to the program currently
            // in use.
            isRunning = true;
        }
    }

    public static void setLighting(boolean enabled) {
        if (useShader && programID != 0 && isRunning) {
            // With 1, a face whose normal points along a light's direction gets NdotL = 1 and that
            // light's full diffuse colour, and the sum is clamped to 1.
            GL20.glUniform1i(uUseLightingLoc, enabled ? 1 : 0);
        }
    }

    public static void stop() {
        if (useShader) {
            // Program 0 restores fixed-function vertex processing, and clearing isRunning makes
            // later setLighting calls do nothing.
            GL20.glUseProgram(0);
            isRunning = false;
        }
    }
}
