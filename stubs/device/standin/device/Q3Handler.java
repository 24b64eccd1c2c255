// Stand-in for the LED controller (see Device): answers one command of the binary Q3 protocol on UDP
// port 5001. Returns the whole reply datagram (see Device.q3Frame) or null for no reply.
package standin.device;

public interface Q3Handler {
    byte[] handle(Device d, int cmd, byte[] body);
}
