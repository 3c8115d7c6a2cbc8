// Replacement backend: report (complaint) routes and the image upload they and reviews use.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 举报：status 1 处理中（新举报），2 已处理（平台处理，本服务不改；seed 可给）。
 * 举报带订单号时，该订单的 tou 变成 "1"，订单页不再显示“投诉”。
 */
public class ReportApi {

    public static class Report {
        public int id;
        public int user_id;
        public int artificer_id;
        public String order = "";       // 订单号
        public String label_name = "";
        public String image = "";       // 逗号分隔的图片地址
        public int status = 1;
        public long add_time;
    }

    static void register(Backend b) {
        Db db = b.db;

        // token → 举报原因（seed "report_reasons"）
        b.on("/web/my/reportLabel", r -> {
            r.user();
            List<Object> out = new ArrayList<>();
            int i = 0;
            for (String s : OrderApi.strings(db, "report_reasons")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", ++i);
                m.put("label_name", s);
                out.add(m);
            }
            return Backend.ok(out);
        });

        // token → 用户下过单（已支付）的技师，每单一项，新的在前
        b.on("/web/my/reportArtificer", r -> {
            Db.User u = r.user();
            List<Object> out = new ArrayList<>();
            for (int i = db.orders.size() - 1; i >= 0; i--) {
                OrderApi.Order o = db.orders.get(i);
                if (o.user_id != u.id || !OrderApi.paid(o)) continue;
                Db.Artificer a = db.artificer(o.artificer_id);
                if (a == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("order", o.order);
                m.put("artificer_id", a.id);
                m.put("artificer_name", a.name);
                m.put("artificer_image", a.image);
                out.add(m);
            }
            return Backend.ok(out);
        });

        // token, artificer_id, label_name, image("url,url"), order(订单号，可空)
        b.on("/web/my/report", r -> {
            Db.User u = r.user();
            Db.Artificer a = ArtificerApi.artificer(db, r.p("artificer_id"));
            String why = LoginApi.trim(r.p("label_name"));
            if (why.isEmpty()) return Backend.reply(400, "请选择举报原因", null);
            Report p = new Report();
            p.id = db.nextId();
            p.user_id = u.id;
            p.artificer_id = a.id;
            p.order = LoginApi.trim(r.p("order"));
            if ("null".equals(p.order)) p.order = "";
            p.label_name = why;
            p.image = LoginApi.trim(r.p("image"));
            p.add_time = Db.now();
            db.reports.add(p);
            for (OrderApi.Order o : db.orders) {
                if (o.user_id == u.id && !p.order.isEmpty() && p.order.equals(o.order)) o.tou = "1";
            }
            return Backend.reply(200, "举报成功", null);
        });

        // token, type(""/1 处理中/2 已处理), page, limit
        b.on("/web/my/reportList", r -> {
            Db.User u = r.user();
            String type = LoginApi.trim(r.p("type"));
            List<Object> out = new ArrayList<>();
            for (int i = db.reports.size() - 1; i >= 0; i--) {
                Report p = db.reports.get(i);
                if (p.user_id != u.id) continue;
                if (!type.isEmpty() && !type.equals(String.valueOf(p.status))) continue;
                Db.Artificer a = db.artificer(p.artificer_id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.id);
                m.put("add_time", CouponApi.time(p.add_time));
                m.put("status", p.status);
                m.put("artificer_image", a == null ? "" : a.image);
                m.put("artificer_name", a == null ? "" : a.name);
                m.put("label_name", p.label_name);
                m.put("order", p.order);
                out.add(m);
            }
            return Backend.ok(CouponApi.page(out, r));
        });

        // token, id → 撤销举报
        b.on("/web/my/reportDel", r -> {
            Db.User u = r.user();
            int id = r.i("id", -1);
            if (!db.reports.removeIf(p -> p.id == id && p.user_id == u.id)) return Backend.reply(400, "举报不存在", null);
            return Backend.reply(200, "已撤销", null);
        });

        // multipart 字段 "file" → data 为图片地址（GET /upload?name=… 取回）
        b.on("/admin/login/up_image", r -> {
            byte[] f = r.files.get("file");
            if (f == null || f.length == 0) return Backend.reply(400, "请选择图片", null);
            String fn = r.fileNames.get("file");
            String ext = fn != null && fn.lastIndexOf('.') >= 0 ? fn.substring(fn.lastIndexOf('.')).toLowerCase() : ".jpg";
            if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = ".jpg";
            String name = db.nextId() + ext;
            db.uploads.put(name, f);
            return Backend.reply(200, "上传成功", b.url() + "/upload?name=" + name);
        });

        // name → 上传过的图片内容
        b.on("/upload", r -> {
            byte[] f = db.uploads.get(LoginApi.trim(r.p("name")));
            if (f == null) throw new Backend.Fail(404, "图片不存在");
            return f;
        });
    }
}
