// Stand-in for the app's server: tests seed a rider on duty and an order as taken (and moved on), and
// read what the server holds of an order's side branches (photos, problem reports, transfer offer,
// pick-up code).
package riderserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class OrderRecords {

    private OrderRecords() {
    }

    /** The rider takes the order as a grab does (status 8); steps 1, 2, 3 then arrive, pick up, deliver. */
    public static void take(RiderServer s, String orderNo, String username, int steps) {
        synchronized (s) {
            RiderServer.Order o = s.orderOf(orderNo);
            s.rider(username);
            long now = System.currentTimeMillis();
            o.postman = username;
            o.status = 8;
            o.sureTime = now;
            if (steps > 0) {
                o.arriveTime = now;
                o.status = 21;
            }
            if (steps > 1) {
                o.pullTime = now;
                o.status = 7;
            }
            if (steps > 2) {
                o.finishTime = now;
                o.status = 9;
                s.addLedger(username, orderNo, 1, o.spec.deliveryPrice, "配送收入");
            }
        }
    }

    /** The rider is on duty, as after going to work in the app. */
    public static void onDuty(RiderServer s, String username) {
        synchronized (s) {
            RiderServer.Rider r = s.rider(username);
            if (r.isWork != 1) {
                r.isWork = 1;
                r.workSince = System.currentTimeMillis();
            }
        }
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
