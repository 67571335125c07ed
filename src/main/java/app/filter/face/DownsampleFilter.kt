package app.filter.face

import project.android.imageprocessing.filter.BasicFilter

/**
 * Reduces the frame to its render size (1x1 in FilterGroup): each output pixel holds, in r, the
 * largest (1 - saturation) * lightness over a 16x16 grid of input samples, the max value that
 * FaceFilter scales its mask by.
 */
class DownsampleFilter : BasicFilter() {

    override fun getFragmentShader(): String {
        return "precision highp float;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "void main(){\n" +
                "    float maxValue = 0.0;\n" +
                "    for (float y = 0.5; y < 16.0; y += 1.0) {\n" +
                "        for (float x = 0.5; x < 16.0; x += 1.0) {\n" +
                "            vec3 c = clamp(texture2D(inputImageTexture0, vec2(x, y) / 16.0).rgb, 0.0, 1.0);\n" +
                "            float mx = max(c.r, max(c.g, c.b));\n" +
                "            float mn = min(c.r, min(c.g, c.b));\n" +
                "            mx = max(mn + 1e-6, mx);\n" +
                "            float l = (mn + mx) / 2.0;\n" +
                "            float s = l < 0.5 ? (mx - mn) / (mn + mx) : (mx - mn) / (2.0 - mx - mn);\n" +
                "            maxValue = max(maxValue, (1.0 - s) * l);\n" +
                "        }\n" +
                "    }\n" +
                "    gl_FragColor = vec4(maxValue, maxValue, maxValue, 1.0);\n" +
                "}\n"
    }
}
