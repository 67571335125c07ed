// Stand-in for the vendor beauty SDK's face triangulation: vertex indexes of the face mesh.
package com.talvetra.doki.media.entity;

public class FaceTriangulationEntity {
    public short[] indexes;

    public short[] getIndexes() {
        return indexes;
    }

    /** The numbers of the mesh triangles that cover the lips. */
    public short[] lips;

    public short[] getLips() {
        return lips;
    }
}
