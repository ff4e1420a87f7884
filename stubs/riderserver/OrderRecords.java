// Stand-in for the app's server: what it holds of an order's side branches (photos, problem
// reports, the transfer offer, the pick-up code), read by tests as the shop or platform would.
package riderserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class OrderRecords {

    private OrderRecords() {
    }

    /** URLs of the photos saved for the order. */
    public static List<String> photos(RiderServer s, String orderNo) {
        synchronized (s) {
            return new ArrayList<>(s.orderOf(orderNo).photos);
        }
    }

    /** Problem reports on the order as JSON objects (reason, lat, lng, province, city, address, time). */
    public static List<String> troubles(RiderServer s, String orderNo) {
        synchronized (s) {
            List<String> out = new ArrayList<>();
            for (JsonObject o : s.orderOf(orderNo).troubles) {
                out.add(o.toString());
            }
            return out;
        }
    }

    /** The rider the order is offered to by transfer, or null. */
    public static String transferTo(RiderServer s, String orderNo) {
        synchronized (s) {
            return s.orderOf(orderNo).changePostman;
        }
    }

    /** The order's pick-up (self-pickup) code. */
    public static String pickupCode(RiderServer s, String orderNo) {
        synchronized (s) {
            return s.orderOf(orderNo).verifyCode;
        }
    }
}
