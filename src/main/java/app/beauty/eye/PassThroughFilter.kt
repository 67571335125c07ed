/*
 * Copies outputTexture unchanged onto a full-screen quad: bindUniforms supplies fixed corner
 * positions and matching texture coordinates, and the fragment shader samples the single texture
 * at each point.
 */
package app.beauty.eye

import app.render.filter.TextureProgram

class PassThroughFilter : TextureProgram(textureCount = 1, coordCount = 1) {

    val vertexCoords = floatArrayOf(
        -1f,-1f,    // 左下角
        1f,-1f,     // 右下角
        -1f,1f,     // 左上角
        1f,1f       // 右上角
    )

    /**
     * Each texture corner matches the vertex at the same index, so (0,0) lands on clip-space
     * (-1,-1) and the image is not flipped.
     */
    val textureCoords = floatArrayOf(
        0f, 0f,    // 左下角
        1f, 0f,    // 右下角
        0f, 1f,    // 左上角
        1f, 1f     // 右上角
    )

    override fun getFragmentShader(): String {
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate0;\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(inputImageTexture0, textureCoordinate0);\n" +
                "    gl_FragColor = color;\n" +
                "}"
    }

    override fun bindUniforms() {
        coordinates.clear()
        addCoordinates(vertexCoords)
        addCoordinates(textureCoords)

        textureIds.clear()
        addTexture(outputTexture)
    }

}
