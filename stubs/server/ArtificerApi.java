// Replacement backend: technician routes (list and search, detail, follow, reviews and likes, profile media, search history).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ArtificerApi {

    static void register(Backend b) {
        Db db = b.db;

        // token, page, limit, lat, lng, city, name, juli(""/km), order(1..6), artificer_status(""/0/1), sex(""/0/1)
        b.on("/web/Artificer/artificerList", r -> {
            Db.User u = r.user();
            double[] at = position(r, u);
            String name = LoginApi.trim(r.p("name"));
            if (!name.isEmpty()) {
                db.searches.removeIf(s -> s.user_id == u.id && name.equals(s.name));
                Db.Search s = new Db.Search();
                s.id = db.nextId();
                s.user_id = u.id;
                s.name = name;
                s.time = Db.now();
                db.searches.add(s);
            }
            String city = city(r.p("city"));
            double juli = r.d("juli", -1);
            String st = LoginApi.trim(r.p("artificer_status"));
            String sex = LoginApi.trim(r.p("sex"));
            List<Db.Artificer> list = new ArrayList<>();
            for (Db.Artificer a : db.artificers) {
                if (juli > 0) {
                    if (at == null || db.km(at[0], at[1], a.lat, a.lng) > juli) continue;
                } else if (!city.isEmpty() && !city.equals(city(a.city))) {
                    continue;
                }
                if (!name.isEmpty() && !matches(db, a, name)) continue;
                int status = Slots.status(db, a);
                if ("0".equals(st) && status != 0) continue;
                if ("1".equals(st) && status == 0) continue;
                if (!sex.isEmpty() && !sex.equals(String.valueOf(a.sex))) continue;
                list.add(a);
            }
            Comparator<Db.Artificer> near = nearest(db, at);
            Comparator<Db.Artificer> c;
            switch (LoginApi.trim(r.p("order"))) {
                case "2": c = Comparator.comparingDouble((Db.Artificer a) -> -CouponApi.money(a.star)); break;
                case "3": c = Comparator.comparingInt((Db.Artificer a) -> -a.complete_num); break;
                case "4": c = Comparator.comparingInt((Db.Artificer a) -> -(a.fans + zans(db, a.id))); break;
                case "5": c = Comparator.comparingLong((Db.Artificer a) -> -a.created); break;
                case "6": c = Comparator.comparingInt((Db.Artificer a) -> -(a.photos.size() + a.videos.size())); break;
                default: c = near;
            }
            list.sort(c.thenComparing(near));
            List<Object> out = new ArrayList<>();
            for (Db.Artificer a : list) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", a.id);
                m.put("artificer_image", a.image);
                m.put("star", a.star);
                m.put("artificer_name", a.name);
                m.put("sign_name", a.sign_name);
                m.put("complete_num", a.complete_num);
                m.put("juli", juli(db, at, a));
                m.put("z_time", Slots.earliest(db, a.id));
                m.put("label", a.label);
                m.put("shop_name", a.shop_name);
                m.put("artificer_status", Slots.status(db, a));
                m.put("sex", a.sex);
                out.add(m);
            }
            return Backend.ok(CouponApi.page(out, r));
        });

        // token, id → 技师详情（未登录也可看，follow 为 0）
        b.on("/web/Artificer/artificerDetails", r -> {
            Db.User u = r.userOrNull();
            Db.Artificer a = artificer(db, r.p("id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("shops_id", a.shop_id);
            m.put("shop_name", a.shop_name);
            m.put("follow", u != null && db.follows.contains(u.id + ":" + a.id) ? 1 : 0);
            List<Object> projects = new ArrayList<>();
            for (int pid : a.projects) {
                Db.Project p = db.project(pid);
                if (p == null) continue;
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("user_id", String.valueOf(a.id));
                x.put("project_id", String.valueOf(p.id));
                x.put("image", p.image);
                x.put("project_name", p.name);
                x.put("price", p.price);
                x.put("vip_price", p.vip_price);
                x.put("server_time", p.duration);
                x.put("count", p.sales);
                x.put("label", p.label);
                projects.add(x);
            }
            m.put("project", projects);
            m.put("sex", a.sex);
            m.put("artificer_image", a.image);
            m.put("artificer_name", a.name);
            m.put("z_time", Slots.earliest(db, a.id));
            m.put("star", a.star);
            m.put("artificer_status", Slots.status(db, a));
            m.put("complete_num", a.complete_num);
            m.put("juli", juli(db, u == null ? null : position(u), a));
            m.put("sign_name", a.sign_name);
            m.put("label", a.label);
            List<Object> images = new ArrayList<>();
            for (String url : a.photos) images.add(one("url", url));
            m.put("image", images);
            Map<String, Object> sen = new LinkedHashMap<>();
            sen.put("image_healthy", a.image_healthy);
            sen.put("image_artificer", a.image_artificer);
            m.put("seniority", sen);
            List<Db.Review> reviews = reviews(db, a.id);
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Db.Review v : reviews) for (String l : v.labels) counts.merge(l, 1, Integer::sum);
            List<Object> labels = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("label_name", e.getKey());
                x.put("number", e.getValue());
                labels.add(x);
            }
            List<Object> latest = new ArrayList<>();
            for (int i = 0; i < reviews.size() && i < 2; i++) latest.add(review(reviews.get(i), u));
            Map<String, Object> ping = new LinkedHashMap<>();
            ping.put("label", labels);
            ping.put("evaluate_list", latest);
            ping.put("number", reviews.size());
            m.put("ping", ping);
            return Backend.ok(m);
        });

        // token, id → 关注/取消关注（切换）
        b.on("/web/Artificer/artificerFollow", r -> {
            Db.User u = r.user();
            Db.Artificer a = artificer(db, r.p("id"));
            String key = u.id + ":" + a.id;
            Map<String, Object> m = new LinkedHashMap<>();
            if (db.follows.remove(key)) {
                a.fans = Math.max(0, a.fans - 1);
                m.put("follow", 0);
                return Backend.reply(200, "已取消关注", m);
            }
            db.follows.add(key);
            a.fans++;
            m.put("follow", 1);
            return Backend.reply(200, "关注成功", m);
        });

        // token, id, page, limit, type(""全部 "2"最近 30 天 "3"差评：低于 3 星)
        b.on("/web/Artificer/artificerEvaluate", r -> {
            Db.User u = r.userOrNull();
            Db.Artificer a = artificer(db, r.p("id"));
            List<Db.Review> all = reviews(db, a.id);
            long since = Db.now() - 30 * 86400L;
            List<Object> out = new ArrayList<>();
            int newer = 0, bad = 0;
            String type = LoginApi.trim(r.p("type"));
            for (Db.Review v : all) {
                boolean isNew = v.time >= since, isBad = v.star < 3;
                if (isNew) newer++;
                if (isBad) bad++;
                if ("2".equals(type) && !isNew) continue;
                if ("3".equals(type) && !isBad) continue;
                v.views++;
                out.add(review(v, u));
            }
            Map<String, Object> m = CouponApi.page(out, r);
            m.put("all_number", all.size());
            m.put("new_number", newer);
            m.put("bad_number", bad);
            return Backend.ok(m);
        });

        // token, id → 点赞/取消点赞评价（切换）
        b.on("/web/my/evaluateZan", r -> {
            Db.User u = r.user();
            int id = r.i("id", -1);
            for (Db.Review v : db.reviews) {
                if (v.id != id) continue;
                if (v.zan.remove(u.id)) return Backend.reply(200, "已取消点赞", null);
                v.zan.add(u.id);
                return Backend.reply(200, "点赞成功", null);
            }
            return Backend.reply(400, "评价不存在", null);
        });

        // token, id, type("0" 相册 "1" 视频 "2" 资质) → 简介头部 + 该类作品列表
        b.on("/web/Artificer/artificerBriefIntroduction", r -> {
            Db.User u = r.userOrNull();
            Db.Artificer a = artificer(db, r.p("id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("video_num", a.videos.size());
            m.put("image_num", a.photos.size());
            m.put("ren_num", String.valueOf(a.certificates.size()));
            m.put("follow", u != null && db.follows.contains(u.id + ":" + a.id) ? 1 : 0);
            m.put("artificer_image", a.image);
            m.put("artificer_name", a.name);
            m.put("fans", a.fans);
            m.put("star", a.star);
            List<Object> list = new ArrayList<>();
            switch (LoginApi.trim(r.p("type"))) {
                case "1":
                    for (Db.Video v : a.videos) {
                        Map<String, Object> x = one("url", v.url);
                        x.put("video_image", v.image);
                        list.add(x);
                    }
                    break;
                case "2":
                    for (String url : a.certificates) list.add(one("url", url));
                    break;
                default:
                    for (String url : a.photos) list.add(one("url", url));
            }
            m.put("list", list);
            return Backend.ok(m);
        });

        // token, page, limit → 我的搜索记录，新的在前
        b.on("/web/Artificer/searchHistory", r -> {
            Db.User u = r.user();
            List<Object> out = new ArrayList<>();
            for (int i = db.searches.size() - 1; i >= 0; i--) {
                Db.Search s = db.searches.get(i);
                if (s.user_id != u.id) continue;
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("id", s.id);
                x.put("name", s.name);
                out.add(x);
            }
            return Backend.ok(CouponApi.page(out, r));
        });

        // token → 清空我的搜索记录
        b.on("/web/Artificer/searchHistoryDel", r -> {
            Db.User u = r.user();
            db.searches.removeIf(s -> s.user_id == u.id);
            return Backend.reply(200, "已清空", null);
        });
    }

    /** 按 id 参数找技师；没有时 400 "技师不存在" */
    static Db.Artificer artificer(Db db, String id) {
        Db.Artificer a = null;
        try {
            a = db.artificer(Integer.parseInt(LoginApi.trim(id)));
        } catch (NumberFormatException ignored) {
        }
        if (a == null) throw new Backend.Fail(400, "技师不存在");
        return a;
    }

    /** 该技师的评价，新的在前 */
    static List<Db.Review> reviews(Db db, int artificerId) {
        List<Db.Review> l = new ArrayList<>();
        for (Db.Review v : db.reviews) if (v.artificer_id == artificerId) l.add(v);
        l.sort(Comparator.comparingLong((Db.Review v) -> -v.time));
        return l;
    }

    /** 评价一项（JiShiDetilsBean…EvaluateListBean / GengDuoPjBean…DataBean 形状） */
    public static Map<String, Object> review(Db.Review v, Db.User viewer) {
        Map<String, Object> x = new LinkedHashMap<>();
        x.put("id", v.id);
        x.put("complete_num", v.views);
        x.put("image", String.join(",", v.images));
        x.put("head_image", v.head_image);
        x.put("nick_name", v.nick_name);
        x.put("add_time", CouponApi.time(v.time));
        x.put("content", v.content);
        x.put("is_zan", viewer != null && v.zan.contains(viewer.id) ? 1 : 0);
        x.put("zan", v.zan.size());
        x.put("star", v.star);
        return x;
    }

    static int zans(Db db, int artificerId) {
        int n = 0;
        for (Db.Review v : db.reviews) if (v.artificer_id == artificerId) n += v.zan.size();
        return n;
    }

    static boolean matches(Db db, Db.Artificer a, String q) {
        if (a.name.contains(q) || a.label.contains(q) || a.sign_name.contains(q)) return true;
        for (int pid : a.projects) {
            Db.Project p = db.project(pid);
            if (p != null && p.name.contains(q)) return true;
        }
        return false;
    }

    /** 请求里的 lat/lng（有效时记到用户上，技师详情算距离用）；没有时 null */
    static double[] position(Req r, Db.User u) {
        double lat = r.d("lat", Double.NaN), lng = r.d("lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng) || (lat == 0 && lng == 0)) return null;
        if (u != null) {
            u.lat = lat;
            u.lng = lng;
        }
        return new double[]{lat, lng};
    }

    /** 用户最近一次带来的位置；没有时 null */
    static double[] position(Db.User u) {
        return u.lat == 0 && u.lng == 0 ? null : new double[]{u.lat, u.lng};
    }

    /** 近的在前；位置未知时不排 */
    static Comparator<Db.Artificer> nearest(Db db, double[] at) {
        return Comparator.comparingDouble(a -> at == null ? 0 : db.km(at[0], at[1], a.lat, a.lng));
    }

    /** 距离（公里，两位小数）；位置未知时空串 */
    static String juli(Db db, double[] at, Db.Artificer a) {
        return at == null ? "" : String.format("%.2f", db.km(at[0], at[1], a.lat, a.lng));
    }

    /** "上海市" 与 "上海" 视为同一城市；"null" 视为未给 */
    static String city(String c) {
        c = LoginApi.trim(c);
        if ("null".equals(c)) return "";
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    static Map<String, Object> one(String k, Object v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k, v);
        return m;
    }
}
