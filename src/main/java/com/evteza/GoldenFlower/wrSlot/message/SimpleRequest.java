/*
 * Request whose body is only the current user id, captured when the object is built. Callers set
 * the message id and owning connection, then send it. Several different commands reuse this one
 * body.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class SimpleRequest extends Packet{
    private int userId;

    public SimpleRequest(){
        // The id is read once here, so a request built before a user change carries the old id.
        this.userId = GameApplication.getInstance().getUserId();
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // ByteUtils.int2Bytes is given the user id and 2. The try block is needed because
            // OutputStream.write(byte[]) declares IOException.
            bytes.write(ByteUtils.int2Bytes(this.userId, 2));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes.toByteArray();
    }
}
