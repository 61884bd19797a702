// Stand-in for Minecraft's PacketByteBuf: reads and writes a packet's fields on a netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public int readInt() {
        return buf.readInt();
    }

    public class_2540 method_53002(int value) {
        buf.writeInt(value);
        return this;
    }

    public class_2540 method_10814(String string) {
        // The length is a 4-byte int with no cap; Minecraft writes a VarInt and limits strings to
        // 32767 characters.
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length).writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        return buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
    }

    public class_2540 method_10807(class_2338 pos) {
        buf.writeLong(pos.method_10063());
        return this;
    }

    public class_2338 method_10811() {
        return class_2338.method_10092(buf.readLong());
    }
}
