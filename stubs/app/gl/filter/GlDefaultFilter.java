// Stand-in for the GL engine's plain copy filter: draws a texture as it is.
package app.gl.filter;

public class GlDefaultFilter extends GlFilter {
}
