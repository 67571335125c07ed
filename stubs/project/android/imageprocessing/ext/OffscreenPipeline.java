// Stand-in for the vendor GPU image-processing library's off-screen pipeline renderer.
package project.android.imageprocessing.ext;

import project.android.imageprocessing.FastImageProcessingPipeline;

public class OffscreenPipeline extends FastImageProcessingPipeline {
}
