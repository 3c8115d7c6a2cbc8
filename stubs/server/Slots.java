// Replacement backend: bookable time slots of a technician, from the day and the bookings the orders hold.
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 每天 09:00 到 22:30 每半小时一个开始时间。status "0" 可约，"1" 与已有预约重叠，"2" 已过。
 */
public class Slots {

    static final int FIRST = 9 * 60, LAST = 22 * 60 + 30, STEP = 30;

    /** day "yyyy-MM-dd" 的时段列表 [{start_time, status}]；ignoreOrder 的预约不算（改约时用），可为 null */
    public static List<Map<String, Object>> of(Db db, int artificerId, String day, int minutes, String ignoreOrder) {
        List<Map<String, Object>> out = new ArrayList<>();
        long base = dayStart(day);
        long now = Db.now();
        for (int m = FIRST; m <= LAST; m += STEP) {
            long s = base + m * 60L;
            String st;
            if (s <= now) st = "2";
            else if (busy(db, artificerId, s, minutes, ignoreOrder)) st = "1";
            else st = "0";
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("start_time", String.format("%02d:%02d", m / 60, m % 60));
            x.put("status", st);
            out.add(x);
        }
        return out;
    }

    /** [start, start+minutes) 与该技师的预约是否重叠 */
    public static boolean busy(Db db, int artificerId, long start, int minutes, String ignoreOrder) {
        long end = start + Math.max(1, minutes) * 60L;
        for (Db.Booking b : db.bookings) {
            if (b.artificer_id != artificerId) continue;
            if (ignoreOrder != null && ignoreOrder.equals(b.order_id)) continue;
            long bs = b.start, be = b.start + b.minutes * 60L;
            if (start < be && bs < end) return true;
        }
        return false;
    }

    /** 最早可约："HH:mm"（今天）或 "明天HH:mm"；两天都约满时为空串 */
    public static String earliest(Db db, int artificerId) {
        long now = Db.now();
        for (int d = 0; d < 2; d++) {
            String day = CouponApi.day(now + d * 86400L);
            for (Map<String, Object> s : of(db, artificerId, day, 60, null)) {
                if ("0".equals(s.get("status"))) return (d == 0 ? "" : "明天") + s.get("start_time");
            }
        }
        return "";
    }

    /** 技师状态：有覆盖当前时刻的预约时 2 服务中，否则用资料里的 0/1 */
    public static int status(Db db, Db.Artificer a) {
        long now = Db.now();
        for (Db.Booking b : db.bookings) {
            if (b.artificer_id == a.id && b.start <= now && now < b.start + b.minutes * 60L) return 2;
        }
        return a.status;
    }

    /** "yyyy-MM-dd" 当天 0 点（秒，本地时区）；解析不了时用今天 */
    public static long dayStart(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis() / 1000;
        }
    }
}
