/*
 * Stand-in for the app's API server (utils/Url.java), which can't be had: a small working
 * replacement written from the app's callers. It keeps its state in memory, loaded from
 * stubs/server/data.json, serves the paths of Url.java under /Api/ as form posts with JSON
 * replies, and /avatar.png, the one avatar picture. Used by the start and the tests only.
 * Run alone: java apiserver.ApiServer PORT
 */
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ApiServer {

    static final Path DIR = Paths.get("stubs", "server");
    static final int PAGE_SIZE = 10;
    static final Map<String, String> SWITCHES = new HashMap<>();

    static {
        String[][] pairs = {{"isSystem", "is_system"}, {"isDeferred", "is_deferred"}, {"isEvening", "is_evening"},
                {"isStop", "is_stop"}, {"isProfit", "is_profit"}, {"isBag", "is_bag"}, {"isShare", "is_share"}};
        for (String[] pair : pairs) {
            SWITCHES.put("Message/" + pair[0], pair[1]);
        }
    }

    static class Data {
        List<User> users;
    }

    static class User {
        String id, mobile, password, name, shouyi, can_see, mncan_see, is_change_buy;
        List<String> follows;
        Map<String, String> switches;
        Map<String, Account> accounts;
        List<Row> account_rows, strategy_rows;
    }

    static class Account {
        double ky_money;
        List<Holding> holdings;
    }

    static class Holding {
        String order_id, order_no, goods_name, gid, next_date, ever_day_time, is_oneday, is_defer, is_suspension;
        int num;
        double buy_price, nowprice, pay_price, target_profit, target_loss;
        Map<String, Object> canshu;
    }

    static class Row {
        String cate, amount, posttime;

        Row(String cate, double amount) {
            this.cate = cate;
            this.amount = (amount >= 0 ? "+" : "") + money(amount);
            this.posttime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }
    }

    /** Thrown by a handler to answer status "0" with this reason. */
    static class Refusal extends RuntimeException {
        Refusal(String reason) {
            super(reason);
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, User> tokens = new HashMap<>();
    private Data data;

    public ApiServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/Api/", this::api);
        http.createContext("/avatar.png", exchange -> send(exchange, "image/png", Files.readAllBytes(DIR.resolve("avatar.png"))));
        http.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("API server at " + new ApiServer(Integer.parseInt(args[0])).base());
    }

    /** The address the app takes as api.base. */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/Api/";
    }

    /** Loads the data file again and forgets every token. */
    public synchronized void reset() throws IOException {
        try (Reader reader = Files.newBufferedReader(DIR.resolve("data.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        tokens.clear();
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        for (String form : new String[]{query, body.toString("UTF-8")}) {
            if (form == null || form.isEmpty()) continue;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        synchronized (this) {
            String path = exchange.getRequestURI().getPath().substring("/Api/".length());
            User user = tokens.get(params.get("token"));
            try {
                if (path.equals("User/login")) {
                    reply.put("info", login(params));
                } else if (user == null) {
                    reply.put("status", "-1");
                    reply.put("info", "请重新登录");
                } else {
                    reply.put("info", handle(path, user, params, reply));
                }
                reply.putIfAbsent("status", "1");
            } catch (Refusal refusal) {
                reply.clear();
                reply.put("status", "0");
                reply.put("info", refusal.getMessage());
            }
        }
        send(exchange, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String login(Map<String, String> params) {
        String mobile = required(params, "mobile");
        String password = required(params, "password");
        for (User user : data.users) {
            if (mobile.equals(user.mobile) && password.equals(user.password)) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                return token;
            }
        }
        throw new Refusal("手机号或密码错误");
    }

    private Object handle(String path, User user, Map<String, String> params, Map<String, Object> reply) {
        if (SWITCHES.containsKey(path)) {
            String key = SWITCHES.get(path);
            user.switches.put(key, oneOf(params, key, "1", "0"));
            return "设置成功";
        }
        switch (path) {
            case "Message/setMessage":
                return user.switches;
            case "member/mydingyue":
                return people(user, true);
            case "member/dingyuemy":
                return people(user, false);
            case "member/guanzhu": {
                String uid = required(params, "uid");
                if (person(uid) == null || uid.equals(user.id)) throw new Refusal("用户不存在");
                if (user.follows.remove(uid)) {
                    reply.put("status", "2");
                    return "取消订阅成功";
                }
                user.follows.add(uid);
                return "订阅成功";
            }
            case "Member/AccountDetails":
                return page(user.account_rows, params, "暂无资金明细");
            case "Member/Strategictrading":
                return page(user.strategy_rows, params, "暂无策略资金明细");
            case "Goods/strategyMyAssets":
                return assets(user, user.accounts.get("1"));
            case "Goods/analogMyAssets":
                return assets(user, user.accounts.get("2"));
            case "Goods/strategyChizang":
            case "Goods/analogChizang": {
                Account account = user.accounts.get(path.equals("Goods/strategyChizang") ? "1" : "2");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Holding holding : account.holdings) {
                    rows.add(holding(holding));
                }
                reply.put("is_change_buy", user.is_change_buy);
                return page(rows, params, "暂无持仓");
            }
            case "Goods/changeCansee":
                if (oneOf(params, "type", "1", "2").equals("1")) {
                    user.can_see = "1".equals(user.can_see) ? "0" : "1";
                } else {
                    user.mncan_see = "1".equals(user.mncan_see) ? "0" : "1";
                }
                return "设置成功";
            case "Goods/editYingKui":
                return editYingKui(user, params);
            case "goods/diyanIsopen": {
                Holding holding = find(user, null, "order_id", required(params, "order_id"));
                if (oneOf(params, "type", "1", "2").equals("2")) {
                    holding.is_defer = "1";
                    return "已开启自动递延";
                }
                holding.is_defer = "0";
                holding.next_date = LocalDate.parse(holding.next_date).plusDays(1).toString();
                return "已手动递延一天";
            }
            case "order/makeSellOrder": {
                Account account = user.accounts.get(oneOf(params, "type", "1", "2"));
                Holding holding = find(user, account, "order_no", required(params, "order_no"));
                if (number(params, "sell_num") != holding.num) throw new Refusal("卖出股数不符");
                double gain = holding.pay_price + (holding.nowprice - holding.buy_price) * holding.num;
                close(user, account, holding, gain, "卖出" + holding.goods_name);
                return "卖出成功";
            }
            case "Goods/shuHuiMoney": {
                Holding holding = find(user, null, "order_id", required(params, "order_id"));
                if (!"1".equals(holding.is_suspension)) throw new Refusal("该股票未停牌，不能赎回");
                close(user, accountOf(user, holding), holding, number(params, "shuhui_money"), "赎回" + holding.goods_name);
                return "赎回成功";
            }
            default:
                throw new Refusal("接口不存在");
        }
    }

    private String editYingKui(User user, Map<String, String> params) {
        Account account = user.accounts.get(oneOf(params, "type", "1", "2"));
        Holding holding = find(user, account, "order_id", required(params, "order_id"));
        double profit = number(params, "target_profit");
        double loss = number(params, "target_loss");
        String payText = params.get("pay_price");
        double pay = payText == null || payText.trim().isEmpty() ? 0 : number(params, "pay_price");
        if (loss >= holding.nowprice) throw new Refusal("止损价须低于现价");
        if (profit <= holding.nowprice) throw new Refusal("止盈价须高于现价");
        if (pay < 0 || pay > account.ky_money) throw new Refusal("可用资金不足");
        holding.target_profit = profit;
        holding.target_loss = loss;
        if (pay > 0) {
            account.ky_money -= pay;
            holding.pay_price += pay;
            user.strategy_rows.add(0, new Row("追加信用金", -pay));
        }
        return "修改成功";
    }

    /** Removes a holding and credits the money it gives back, with a strategy money row. */
    private static void close(User user, Account account, Holding holding, double credit, String cate) {
        account.holdings.remove(holding);
        account.ky_money += credit;
        user.strategy_rows.add(0, new Row(cate, credit));
    }

    private Map<String, String> assets(User user, Account account) {
        double frozen = 0, profitLoss = 0;
        for (Holding holding : account.holdings) {
            frozen += holding.pay_price;
            profitLoss += (holding.nowprice - holding.buy_price) * holding.num;
        }
        Map<String, String> info = new LinkedHashMap<>();
        info.put("z_money", money(account.ky_money + frozen + profitLoss));
        info.put("ky_money", money(account.ky_money));
        info.put("dj_money", money(frozen));
        info.put("profit_loss", money(profitLoss));
        info.put("can_see", user.can_see);
        info.put("mncan_see", user.mncan_see);
        return info;
    }

    private static Map<String, Object> holding(Holding holding) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("order_id", holding.order_id);
        row.put("order_no", holding.order_no);
        row.put("goods_name", holding.goods_name);
        row.put("gid", holding.gid);
        row.put("num", String.valueOf(holding.num));
        row.put("buy_price", money(holding.buy_price));
        row.put("nowprice", money(holding.nowprice));
        row.put("pay_price", money(holding.pay_price));
        row.put("target_profit", money(holding.target_profit));
        row.put("target_loss", money(holding.target_loss));
        row.put("profit_loss", String.valueOf(Math.round((holding.nowprice - holding.buy_price) * holding.num)));
        row.put("next_time", ("1".equals(holding.is_defer) ? "自动递延至" : "到期日") + holding.next_date);
        row.put("ever_day_time", holding.ever_day_time);
        row.put("is_oneday", holding.is_oneday);
        row.put("is_defer", holding.is_defer);
        row.put("is_suspension", holding.is_suspension);
        row.put("canshu", holding.canshu);
        return row;
    }

    private List<Map<String, String>> people(User user, boolean followed) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (User other : data.users) {
            if (other == user || (followed ? !user.follows.contains(other.id) : !other.follows.contains(user.id))) continue;
            Map<String, String> row = new LinkedHashMap<>();
            String followedBack = user.follows.contains(other.id) ? "1" : "0";
            if (followed) {
                row.put("uid", other.id);
                row.put("personName", other.name);
                row.put("personImg", base().replace("/Api/", "/avatar.png"));
                row.put("shouyi", other.shouyi);
                row.put("isGz", followedBack);
            } else {
                row.put("user_id", other.id);
                row.put("person_name", other.name);
                row.put("person_img", base().replace("/Api/", "/avatar.png"));
                row.put("shouyi", other.shouyi);
                row.put("is_gz", followedBack);
            }
            rows.add(row);
        }
        if (rows.isEmpty()) throw new Refusal(followed ? "暂无订阅" : "暂无粉丝");
        return rows;
    }

    private static <T> List<T> page(List<T> rows, Map<String, String> params, String empty) {
        int page = params.get("page") == null ? 0 : (int) number(params, "page");
        int from = Math.max(page, 0) * PAGE_SIZE;
        if (from >= rows.size()) throw new Refusal(empty);
        return new ArrayList<>(rows.subList(from, Math.min(from + PAGE_SIZE, rows.size())));
    }

    private User person(String id) {
        for (User user : data.users) {
            if (user.id.equals(id)) return user;
        }
        return null;
    }

    /** The holding whose order_id or order_no is value, in account, or in either account when null. */
    private static Holding find(User user, Account account, String key, String value) {
        for (Account each : user.accounts.values()) {
            if (account != null && each != account) continue;
            for (Holding holding : each.holdings) {
                if (value.equals(key.equals("order_id") ? holding.order_id : holding.order_no)) return holding;
            }
        }
        throw new Refusal("订单不存在");
    }

    private static Account accountOf(User user, Holding holding) {
        for (Account account : user.accounts.values()) {
            if (account.holdings.contains(holding)) return account;
        }
        throw new Refusal("订单不存在");
    }

    private static String required(Map<String, String> params, String key) {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) throw new Refusal("缺少参数" + key);
        return value.trim();
    }

    private static String oneOf(Map<String, String> params, String key, String... allowed) {
        String value = required(params, key);
        for (String each : allowed) {
            if (each.equals(value)) return value;
        }
        throw new Refusal("参数" + key + "错误");
    }

    private static double number(Map<String, String> params, String key) {
        try {
            return Double.parseDouble(required(params, key));
        } catch (NumberFormatException e) {
            throw new Refusal("参数" + key + "错误");
        }
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
