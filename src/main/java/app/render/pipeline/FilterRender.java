/*
 * Uses a FilterChain as the pipeline source, creating it on first init and passing each new input
 * size to it.
 */
package app.render.pipeline;

import camera.size.model.Size2;

import media.imagemovie.core.filter.FilterChain;

public class FilterRender extends RenderPipeline {
    public FilterChain filterChain;
    public Size2 inputSize;

    public void onInputSizeChanged(Size2 size) {
        this.inputSize = size;
        if (filterChain != null) {
            filterChain.setRenderSize(inputSize.width, inputSize.height);

            // Each size change replaces the chain's callback with a new empty one.
            FilterChain.FilterChainCallback callback = new FilterChain.FilterChainCallback() {
            };

            filterChain.chainCallback = callback;
        }

    }

    @Override
    public void init() {
        if (filterChain == null) {
            filterChain = new FilterChain();
            // Only a newly created chain gets the stored size here; an existing chain already
            // received it in onInputSizeChanged.
            if (inputSize != null) {
                filterChain.setRenderSize(inputSize.width, inputSize.height);
            }
        }
        sourceFilter = filterChain;
    }
}
