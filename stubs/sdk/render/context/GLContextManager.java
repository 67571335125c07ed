// Stand-in for the vendor render SDK's GL context manager interface.
package sdk.render.context;

public interface GLContextManager {
}
