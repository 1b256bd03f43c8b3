package unnamed;

/**
 * One step of a block circuit: reads src and writes dst.
 */
interface BlockTransform {
    /**
     * Writes its output into dst instead of returning a new array.
     */
    void transform(byte[] src, byte[] dst);
}
