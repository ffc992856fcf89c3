package pipeline;

/**
 * Draws the texture textureId to its output. GL stand-in: no GLES call is made; the node counts
 * the frames it drew and keeps the texture it drew last.
 */
public class FrameRenderer extends RenderNode {
    /**
     * -1 until a source or filter sets it; drawnTexture also stays -1 until the first draw.
     */
    public int textureId = -1;
    public int drawnFrames;
    public int drawnTexture = -1;

    public void draw() {
        drawnTexture = textureId;
        drawnFrames++;
    }
}
