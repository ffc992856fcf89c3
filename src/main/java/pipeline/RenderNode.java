package pipeline;

/**
 * A node of the render graph, drawn at the pipeline's frame size.
 */
public abstract class RenderNode {
    public int width;
    public int height;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Nothing to free by default; RenderPipeline.clear calls this on each renderer.
     */
    public void release() {
    }
}
