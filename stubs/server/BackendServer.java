// Backend stand-in: one small HTTP server on loopback that answers every path the app calls,
// under one origin (each base URL of the app keeps its path prefix), from the state it keeps in
// BackendModel. What the shop's own systems do (tap in, fill a cart, pay, give an offer, deliver an
// SMS, approve at a bank) are the public methods below and the same calls under /sim/. Not app code.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import server.BackendModel.Account;
import server.BackendModel.AuthCode;
import server.BackendModel.BankTransaction;
import server.BackendModel.Card;
import server.BackendModel.Cart;
import server.BackendModel.CartProduct;
import server.BackendModel.NfcTokens;
import server.BackendModel.OfferEvent;
import server.BackendModel.Popup;
import server.BackendModel.SavingResult;
import server.BackendModel.Sms;
import server.BackendModel.Token;

public final class BackendServer {

    /** The credentials the app sends (its placeholders), the only ones this server accepts. */
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    public static final String BASIC_LOGIN = "YOUR_LOGIN";
    public static final String BASIC_PASSWORD = "YOUR_PASSWORD";
    public static final String REDIRECT_URI = "nl.ah.togo://oauth2callback";

    /** The base URLs' path prefixes, longest first; a path is served under any of them. */
    private static final String[] PREFIXES = {"/store/personalization/app/v1/", "/store/app/v1/", "/app/v1/", "/store/"};
    private static final long CODE_LIFETIME_SECONDS = 600;

    private final int requestedPort;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private HttpServer http;
    private ExecutorService executor;

    private final Map<String, Account> accountsByEmail = new LinkedHashMap<>();
    private final Map<Integer, Account> accountsById = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new LinkedHashMap<>();
    private final Map<String, Token> refreshTokens = new LinkedHashMap<>();
    private final Map<String, AuthCode> codes = new LinkedHashMap<>();
    private final Map<String, BankTransaction> bankTransactions = new LinkedHashMap<>();
    private final List<Sms> outbox = new ArrayList<>();
    private final Map<String, String> remoteConfig = new LinkedHashMap<>();
    private long accessTokenLifetimeSeconds = 3600;
    private int nextAccountId = 1001;
    private int nextCardNumber = 1;
    private int nextCartId = 1;
    private int nextEventId = 1;

    /** A server for the given loopback port; 0 takes a free one. */
    public BackendServer(int port) {
        this.requestedPort = port;
        InputStream in = BackendServer.class.getResourceAsStream("/server/data.json");
        if (in == null) throw new IllegalStateException("server/data.json is not on the class path");
        this.data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("remoteConfig").entrySet()) {
            remoteConfig.put(e.getKey(), e.getValue().getAsString());
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println("Backend stand-in on " + server.baseUrl());
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        http.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Scheme and host (no path) that replace those of the app's base URLs. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    // ---------------------------------------------------------------- what the shop's systems do

    /** A customer taps in at a store (null: the first one): a shopping cart opens for the account. */
    public synchronized String tapIn(String email, String storeId) {
        Account a = account(email);
        if (a.card == null) throw new IllegalStateException("account has no card");
        Cart open = activeCart(a);
        if (open != null) return open.id;
        JsonObject store = null;
        for (JsonElement s : data.getAsJsonArray("stores")) {
            if (storeId == null || storeId.equals(s.getAsJsonObject().get("id").getAsString())) {
                store = s.getAsJsonObject();
                break;
            }
        }
        if (store == null) throw new IllegalArgumentException("unknown store " + storeId);
        Cart cart = new Cart();
        cart.id = "cart-" + nextCartId++;
        cart.storeId = store.get("id").getAsString();
        cart.storeName = store.get("name").getAsString();
        cart.startTimestamp = now();
        cart.lastUpdated = cart.startTimestamp;
        a.carts.add(cart);
        return cart.id;
    }

    /** Adds (or, with a negative quantity, removes) a product of data.json to the open cart. */
    public synchronized void addProduct(String email, String productId, int quantity) {
        Cart cart = requireActiveCart(account(email));
        JsonObject product = null;
        for (JsonElement p : data.getAsJsonArray("products")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(productId)) product = p.getAsJsonObject();
        }
        if (product == null) throw new IllegalArgumentException("unknown product " + productId);
        CartProduct line = null;
        for (CartProduct p : cart.products) if (p.id.equals(productId)) line = p;
        if (line == null) {
            line = new CartProduct();
            line.id = productId;
            line.description = product.get("description").getAsString();
            line.price = product.get("price").getAsInt();
            line.discount = product.has("discount") ? product.get("discount").getAsInt() : 0;
            cart.products.add(line);
        }
        line.quantity += quantity;
        if (line.quantity <= 0) cart.products.remove(line);
        cart.lastUpdated = now();
    }

    /** Shows a message on the open cart. */
    public synchronized void setPopup(String email, String text, String color, String acknowledge) {
        Cart cart = requireActiveCart(account(email));
        Popup popup = new Popup();
        popup.show = true;
        popup.text = text;
        popup.color = color;
        popup.acknowledge = acknowledge;
        cart.popup = popup;
        cart.lastUpdated = now();
    }

    public synchronized void clearPopup(String email) {
        Cart cart = requireActiveCart(account(email));
        cart.popup = null;
        cart.lastUpdated = now();
    }

    /** Sets or lifts the alcohol lock of the open cart (the app holds it 10 min from lastUpdated). */
    public synchronized void setAlcoholLock(String email, boolean locked) {
        Cart cart = requireActiveCart(account(email));
        cart.alcoholLock = locked;
        cart.lastUpdated = now();
    }

    /** The open cart is checked out: it leaves the active carts for the history, in payment. */
    public synchronized String checkout(String email) {
        Cart cart = requireActiveCart(account(email));
        cart.status = "checkout";
        cart.lastUpdated = now();
        return cart.id;
    }

    /** The last checked-out cart (checking out the open one first) is paid or not; paying counts saving points. */
    public synchronized String pay(String email, boolean paid) {
        Account a = account(email);
        Cart cart = null;
        for (Cart c : a.carts) if (c.status.equals("checkout")) cart = c;
        if (cart == null) {
            checkout(email);
            cart = a.carts.get(a.carts.size() - 1);
        }
        cart.lastUpdated = now();
        if (!paid) {
            cart.status = "not_paid";
            return cart.id;
        }
        cart.status = "paid";
        int total = cart.totalPriceBeforeDiscount() - cart.totalDiscount();
        for (JsonElement e : data.getAsJsonArray("savingCards")) {
            JsonObject campaign = e.getAsJsonObject();
            String id = campaign.get("campaignId").getAsString();
            int threshold = campaign.get("pointsThreshold").getAsInt();
            int delta = total / campaign.get("centsPerPoint").getAsInt();
            if (delta <= 0) continue;
            int begin = a.savingPoints.getOrDefault(id, 0);
            int earned = (begin + delta) / threshold;
            int fullCards = a.savingFullCards.getOrDefault(id, 0) + earned;
            a.savingPoints.put(id, (begin + delta) % threshold);
            a.savingFullCards.put(id, fullCards);
            SavingResult result = new SavingResult();
            result.id = id;
            result.name = campaign.get("title").getAsString();
            result.pointsDelta = delta;
            result.pointsBalanceBegin = begin;
            result.pointsBalanceEnd = (begin + delta) % threshold;
            result.rewardsCountEnd = fullCards;
            result.rewardsDeltaEarned = earned;
            cart.savingsCards.add(result);
        }
        return cart.id;
    }

    /** Gives the account a personal-offer event made from an offer of data.json; returns its id (= the offer id). */
    public synchronized String giveOffer(String email, String offerId) {
        Account a = account(email);
        JsonObject template = null;
        for (JsonElement o : data.getAsJsonArray("offers")) {
            if (o.getAsJsonObject().get("id").getAsString().equals(offerId)) template = o.getAsJsonObject();
        }
        if (template == null) throw new IllegalArgumentException("unknown offer " + offerId);
        OfferEvent event = new OfferEvent();
        event.eventId = offerId + "-" + nextEventId++;
        JsonObject offer = new JsonObject();
        offer.addProperty("id", event.eventId);
        offer.addProperty("expirationTimestamp", now() + template.get("validDays").getAsLong() * 86400);
        offer.addProperty("status", "active");
        for (Map.Entry<String, JsonElement> e : template.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("validDays")) offer.add(e.getKey(), e.getValue().deepCopy());
        }
        event.offer = offer;
        a.offerEvents.add(event);
        return event.eventId;
    }

    /** The shop ends every stamp-card campaign: members have no saving cards. */
    public synchronized void endSavingCampaigns() {
        data.add("savingCards", new JsonArray());
    }

    /** The SMS messages sent so far, oldest first. */
    public synchronized List<Sms> smsOutbox() {
        return new ArrayList<>(outbox);
    }

    /** The code of the last SMS sent to the number, or null. */
    public synchronized String lastSmsCode(String phoneNumber) {
        String code = null;
        for (Sms sms : outbox) if (sms.to.equals(phoneNumber)) code = sms.code;
        return code;
    }

    /** The bank approves or denies the account's pending bank-account check, as its page does. */
    public synchronized void completeBankVerification(String email, boolean approved) {
        Account a = account(email);
        BankTransaction tx = null;
        for (BankTransaction t : bankTransactions.values()) {
            if (t.accountId == a.accountId && t.state.equals("started")) tx = t;
        }
        if (tx == null) throw new IllegalStateException("no bank-account check started");
        complete(tx, approved);
    }

    public synchronized Map<String, String> remoteConfig() {
        return new LinkedHashMap<>(remoteConfig);
    }

    public synchronized void setRemoteConfig(String key, String value) {
        remoteConfig.put(key, value);
    }

    /** Lifetime of access tokens issued from now on. */
    public synchronized void setAccessTokenLifetime(long seconds) {
        accessTokenLifetimeSeconds = seconds;
    }

    /** The NFC tokens issued to the account (the payment terminal's side), or null. */
    public synchronized NfcTokens nfcTokens(String email) {
        return account(email).nfcTokens;
    }

    /** The account's state as kept (read it, don't change it from another thread). */
    public synchronized Account account(String email) {
        Account a = email == null ? null : accountsByEmail.get(email.toLowerCase());
        if (a == null) throw new IllegalArgumentException("unknown account " + email);
        return a;
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Request {
        String method;
        String path;
        Map<String, String> query;
        String body;
        HttpExchange exchange;

        List<String> headers(String name) {
            List<String> values = exchange.getRequestHeaders().get(name);
            return values == null ? Collections.emptyList() : values;
        }

        boolean is(String method, String path) {
            return this.method.equals(method) && this.path.equals(path);
        }
    }

    private static final class Reply {
        int status;
        String contentType;
        byte[] body;
        Map<String, String> headers = new LinkedHashMap<>();

        static Reply of(int status, String contentType, byte[] body) {
            Reply r = new Reply();
            r.status = status;
            r.contentType = contentType;
            r.body = body;
            return r;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request r = new Request();
            r.exchange = exchange;
            r.method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            // "//secure/..." reads as an authority; it is part of the path here
            String path = (uri.getRawAuthority() != null && uri.getScheme() == null ? "//" + uri.getRawAuthority() : "") + uri.getRawPath();
            path = path.replaceAll("/+", "/");
            for (String prefix : PREFIXES) {
                if (path.startsWith(prefix)) {
                    path = path.substring(prefix.length() - 1);
                    break;
                }
            }
            r.path = path.replaceAll("^/|/$", "");
            r.query = form(uri.getRawQuery());
            r.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                reply = route(r);
            }
        } catch (RuntimeException e) {
            reply = json(500, error(String.valueOf(e)));
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            exchange.getResponseBody().write(reply.body);
        }
        exchange.close();
    }

    private Reply route(Request r) {
        String p = r.path;
        if (p.startsWith("sim/")) return sim(r, p.substring(4));
        if (r.is("GET", "remote-config")) return json(200, remoteConfig);
        if (r.is("GET", "secure/oauth/authorize")) return authorizePage(r);
        if (r.is("POST", "secure/login")) return login(r);
        if (p.startsWith("bank/issuer/")) return issuerPage(r, p.substring("bank/issuer/".length()));
        if (r.method.equals("GET") && p.startsWith("product-images/")) return productImage(r);

        boolean known = p.equals("secure/oauth/token") || p.equals("banks") || p.equals("addresses") || p.equals("tokens")
                || p.equals("secure/logout") || p.equals("member-service/v1/members") || p.matches("customer-accounts(/.*)?");
        if (!known) return json(404, error("not_found"));
        if (!clientAccepted(r)) return json(401, error("invalid_client"));
        if (r.is("POST", "secure/oauth/token")) return token(r);
        if (r.is("POST", "customer-accounts/loyalty")) return register(r);
        if (r.is("GET", "banks")) return banks();
        if (r.is("GET", "addresses")) return address(r);

        Token token = bearer(r);
        if (token == null) {
            Reply reply = json(401, error("invalid_token"));
            reply.headers.put("WWW-Authenticate", "Bearer error=\"invalid_token\"");
            return reply;
        }
        Account a = accountsById.get(token.accountId);
        if (r.is("GET", "secure/logout")) return logout(token);
        if (r.is("GET", "member-service/v1/members")) return json(200, member(a));
        if (r.is("PATCH", "customer-accounts")) return updateAccount(r, a);
        if (r.is("GET", "customer-accounts/status")) return status(a);
        if (r.is("POST", "customer-accounts/cards")) return registerCard(r, a);
        if (r.method.equals("PATCH") && p.startsWith("customer-accounts/cards/")) return patchCard(r, a, p.substring("customer-accounts/cards/".length()));
        if (r.is("POST", "customer-accounts/phone-verification")) return startPhoneVerification(r, a);
        if (r.is("GET", "customer-accounts/phone-verification")) return verifyPhone(r, a);
        if (r.is("POST", "customer-accounts/bank-accounts/verification")) return startBankVerification(r, a);
        if (r.is("GET", "customer-accounts/bank-accounts")) return bankAccount(a);
        if (r.is("GET", "tokens")) return nfcTokenReply(a);
        if (r.is("GET", "customer-accounts/carts")) return carts(r, a);
        if (r.is("GET", "customer-accounts/saving-cards")) return savingCards(a);
        if (r.is("GET", "customer-accounts/personal-offers")) return offers(a);
        if (p.startsWith("customer-accounts/personal-offers/")) return offer(r, a, p.substring("customer-accounts/personal-offers/".length()));
        return json(404, error("not_found"));
    }

    // ---------------------------------------------------------------- sign-in

    private boolean clientAccepted(Request r) {
        List<String> ids = r.headers("client-id");
        List<String> secrets = r.headers("client-secret");
        return !ids.isEmpty() && !secrets.isEmpty()
                && ids.stream().allMatch(CLIENT_ID::equals) && secrets.stream().allMatch(CLIENT_SECRET::equals);
    }

    private Token bearer(Request r) {
        for (String value : r.headers("Authorization")) {
            if (value.startsWith("Bearer ")) {
                Token token = accessTokens.get(value.substring(7).trim());
                if (token != null && token.expiresAt > System.currentTimeMillis()) return token;
            }
        }
        return null;
    }

    private Reply authorizePage(Request r) {
        if (!CLIENT_ID.equals(r.query.get("client_id"))) return html(401, "<p>Onbekende client.</p>");
        if (!"code".equals(r.query.get("response_type")) || !REDIRECT_URI.equals(r.query.get("redirect_uri"))) {
            return html(400, "<p>Ongeldig verzoek.</p>");
        }
        return html(200, loginForm(r.query.get("client_id"), r.query.get("redirect_uri"), "", null));
    }

    private String loginForm(String clientId, String redirectUri, String email, String message) {
        return "<h1>Inloggen</h1>"
                + (message == null ? "" : "<p id=\"message\">" + escape(message) + "</p>")
                + "<form method=\"post\" action=\"/secure/login\">"
                + "<input type=\"hidden\" name=\"client_id\" value=\"" + escape(clientId) + "\">"
                + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + escape(redirectUri) + "\">"
                + "<label>E-mailadres <input type=\"email\" name=\"email\" value=\"" + escape(email) + "\"></label>"
                + "<label>Wachtwoord <input type=\"password\" name=\"password\"></label>"
                + "<button type=\"submit\">Inloggen</button>"
                + "</form>"
                + "<p><a href=\"/bestellen/inschrijven\">Account aanmaken</a></p>";
    }

    private Reply login(Request r) {
        Map<String, String> f = form(r.body);
        String clientId = f.get("client_id");
        String redirectUri = f.get("redirect_uri");
        if (!CLIENT_ID.equals(clientId)) return html(401, "<p>Onbekende client.</p>");
        if (!REDIRECT_URI.equals(redirectUri)) return html(400, "<p>Ongeldig verzoek.</p>");
        String email = f.getOrDefault("email", "");
        Account a = accountsByEmail.get(email.trim().toLowerCase());
        if (a == null || !a.password.equals(f.get("password"))) {
            return html(200, loginForm(clientId, redirectUri, email, "De combinatie van e-mailadres en wachtwoord is onjuist."));
        }
        AuthCode code = new AuthCode();
        code.code = randomHex(16);
        code.accountId = a.accountId;
        code.redirectUri = redirectUri;
        code.expiresAt = System.currentTimeMillis() + CODE_LIFETIME_SECONDS * 1000;
        codes.put(code.code, code);
        Reply reply = Reply.of(302, null, null);
        reply.headers.put("Location", redirectUri + "?code=" + code.code);
        return reply;
    }

    private Reply token(Request r) {
        String basic = "Basic " + Base64.getEncoder().encodeToString((BASIC_LOGIN + ":" + BASIC_PASSWORD).getBytes(StandardCharsets.UTF_8));
        if (!r.headers("Authorization").contains(basic)) return json(401, error("invalid_client"));
        Map<String, String> f = form(r.body);
        String grantType = f.getOrDefault("grant_type", "");
        if (grantType.equals("authorization_code")) {
            AuthCode code = codes.remove(f.getOrDefault("code", ""));
            if (code == null || code.expiresAt <= System.currentTimeMillis() || !code.redirectUri.equals(f.get("redirect_uri"))) {
                return json(400, error("invalid_grant"));
            }
            return json(200, issueTokens(code.accountId, randomHex(8)));
        }
        if (grantType.equals("refresh_token")) {
            Token refresh = refreshTokens.remove(f.getOrDefault("refresh_token", ""));
            if (refresh == null) return json(400, error("invalid_grant"));
            return json(200, issueTokens(refresh.accountId, refresh.session));
        }
        return json(400, error("unsupported_grant_type"));
    }

    private Map<String, Object> issueTokens(int accountId, String session) {
        Token access = new Token();
        access.value = randomHex(32);
        access.accountId = accountId;
        access.session = session;
        access.expiresAt = System.currentTimeMillis() + accessTokenLifetimeSeconds * 1000;
        accessTokens.put(access.value, access);
        Token refresh = new Token();
        refresh.value = randomHex(32);
        refresh.accountId = accountId;
        refresh.session = session;
        refreshTokens.put(refresh.value, refresh);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", access.value);
        m.put("token_type", "bearer");
        m.put("refresh_token", refresh.value);
        m.put("expires_in", (int) accessTokenLifetimeSeconds);
        m.put("scope", "");
        return m;
    }

    private Reply logout(Token token) {
        accessTokens.values().removeIf(t -> t.session.equals(token.session));
        refreshTokens.values().removeIf(t -> t.session.equals(token.session));
        return Reply.of(204, null, null);
    }

    // ---------------------------------------------------------------- accounts

    private Reply register(Request r) {
        JsonObject body = object(r.body);
        if (body == null) return json(400, error("invalid_body"));
        List<String> errors = new ArrayList<>();
        String firstName = str(body, "firstName");
        String lastName = str(body, "lastName");
        JsonObject contact = body.has("contact") && body.get("contact").isJsonObject() ? body.getAsJsonObject("contact") : new JsonObject();
        String email = str(contact, "email");
        String password = str(body, "accountPassword");
        if (!validName(firstName)) errors.add("firstName");
        if (!validName(lastName)) errors.add("lastName");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.add("email");
        if (password == null || password.length() < 8) errors.add("accountPassword");
        if (!errors.isEmpty()) return validationErrors(errors);
        if (accountsByEmail.containsKey(email.trim().toLowerCase())) return json(409, error("email_in_use"));
        Account a = new Account();
        a.accountId = nextAccountId++;
        a.memberId = "M" + (100000 + a.accountId);
        a.email = email.trim();
        a.password = password;
        a.firstName = firstName.trim();
        a.lastName = lastName.trim();
        accountsByEmail.put(a.email.toLowerCase(), a);
        accountsById.put(a.accountId, a);
        // A new member starts with the personal offers of data.json.
        for (JsonElement o : data.getAsJsonArray("offers")) giveOffer(a.email, o.getAsJsonObject().get("id").getAsString());
        return Reply.of(201, null, null);
    }

    private Reply updateAccount(Request r, Account a) {
        JsonObject body = object(r.body);
        if (body == null) return json(400, error("invalid_body"));
        List<String> errors = new ArrayList<>();
        String firstName = str(body, "firstName");
        String middleName = str(body, "middleName");
        String lastName = str(body, "lastName");
        String gender = str(body, "gender");
        String dateOfBirth = str(body, "dateOfBirth");
        if (body.has("firstName") && !validName(firstName)) errors.add("firstName");
        if (body.has("middleName") && (middleName == null || !middleName.matches("[\\p{L} .'-]{0,20}"))) errors.add("middleName");
        if (body.has("lastName") && !validName(lastName)) errors.add("lastName");
        if (body.has("gender") && !"male".equals(gender) && !"female".equals(gender)) errors.add("gender");
        if (body.has("dateOfBirth") && !validBirthDate(dateOfBirth)) errors.add("dateOfBirth");
        JsonObject contact = body.has("contact") && body.get("contact").isJsonObject() ? body.getAsJsonObject("contact") : new JsonObject();
        String mobile = str(contact, "mobilePhoneNumber");
        if (contact.has("mobilePhoneNumber") && (mobile == null || !mobile.matches("\\+316\\d{8}"))) errors.add("mobilePhoneNumber");
        JsonObject address = contact.has("address") && contact.get("address").isJsonObject() ? contact.getAsJsonObject("address") : null;
        String street = null, addition = null, postalCode = null, city = null;
        Integer houseNumber = null;
        if (address != null) {
            street = str(address, "street");
            addition = str(address, "houseNumberAddition");
            postalCode = str(address, "postalCode");
            city = str(address, "city");
            if (address.has("street") && (street == null || street.trim().isEmpty() || street.length() > 80)) errors.add("street");
            if (address.has("houseNumber")) {
                try {
                    houseNumber = address.get("houseNumber").getAsInt();
                } catch (RuntimeException e) {
                    houseNumber = -1;
                }
                if (houseNumber < 1 || houseNumber > 99999) errors.add("houseNumber");
            }
            if (address.has("houseNumberAddition") && (addition == null || !addition.matches("[A-Za-z0-9 -]{0,6}"))) errors.add("houseNumber");
            if (address.has("postalCode") && (postalCode == null || !postalCode.matches("[1-9]\\d{3} ?[A-Za-z]{2}"))) errors.add("postalCode");
            if (address.has("city") && (city == null || city.trim().isEmpty() || city.length() > 80)) errors.add("city");
            if (address.has("country") && !"NLD".equals(str(address, "country"))) errors.add("country");
        }
        if (!errors.isEmpty()) return validationErrors(errors);
        if (body.has("firstName")) a.firstName = firstName.trim();
        if (body.has("middleName")) a.middleName = middleName.trim();
        if (body.has("lastName")) a.lastName = lastName.trim();
        if (body.has("gender")) a.gender = gender;
        if (body.has("dateOfBirth")) a.dateOfBirth = dateOfBirth;
        if (contact.has("mobilePhoneNumber")) a.mobilePhoneNumber = mobile;
        if (address != null) {
            if (address.has("street")) a.street = street.trim();
            if (address.has("houseNumber")) a.houseNumber = houseNumber;
            if (address.has("houseNumberAddition")) a.houseNumberAddition = addition;
            if (address.has("postalCode")) a.postalCode = postalCode.replace(" ", "").toUpperCase();
            if (address.has("city")) a.city = city.trim();
            if (address.has("country")) a.country = "NLD";
        }
        return Reply.of(204, null, null);
    }

    private Map<String, Object> member(Account a) {
        Map<String, Object> name = new LinkedHashMap<>();
        name.put("firstName", a.firstName);
        name.put("middleName", a.middleName);
        name.put("lastName", a.lastName);
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("street", a.street);
        address.put("houseNumberNumeric", a.houseNumber);
        address.put("houseNumberExtra", a.houseNumberAddition);
        address.put("postalCode", a.postalCode);
        address.put("city", a.city);
        List<Object> cards = new ArrayList<>();
        if (a.card != null) {
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("cardId", a.card.cardId);
            card.put("cardType", a.card.cardType);
            card.put("cardStatus", a.card.cardStatus);
            cards.add(card);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.memberId);
        m.put("gender", a.gender);
        m.put("name", name);
        m.put("dateOfBirth", a.dateOfBirth);
        m.put("phoneNumber", a.mobilePhoneNumber);
        m.put("emailAddress", a.email);
        m.put("address", address);
        m.put("_embedded", map("cards", map("_embedded", map("items", cards))));
        return m;
    }

    // ---------------------------------------------------------------- status and cards

    private Reply status(Account a) {
        if (a.card == null) return json(404, error("no_card"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accountId", a.accountId);
        m.put("accountStatus", a.accountStatus);
        m.put("cardId", a.card.cardId);
        m.put("cardType", a.card.cardType);
        m.put("cardStatus", a.card.cardStatus);
        m.put("cardCouplingStatus", a.card.cardCouplingStatus);
        m.put("ibanVerificationStatus", a.ibanVerificationStatus);
        m.put("phoneVerificationStatus", a.phoneVerificationStatus);
        return json(200, m);
    }

    private Reply registerCard(Request r, Account a) {
        JsonObject body = object(r.body);
        String type = body == null ? null : str(body, "cardType");
        if ("loyalty".equals(type)) {
            if (a.card != null && a.card.cardType.equals("loyalty")) return Reply.of(204, null, null);
            Card card = new Card();
            card.cardId = ean13(String.format("2610%08d", nextCardNumber++));
            card.cardType = "loyalty";
            card.cardCouplingStatus = "not_started";
            replaceCard(a, card);
            a.accountStatus = "active";
            return Reply.of(201, null, null);
        }
        if ("tap-to-go".equals(type)) {
            String cardId = str(body, "cardId");
            boolean known = false;
            for (JsonElement e : data.getAsJsonArray("freeCards")) known |= e.getAsString().equals(cardId);
            if (!known) return json(400, error("invalid_card"));
            if (a.card != null && cardId.equals(a.card.cardId)) return Reply.of(204, null, null);
            for (Account other : accountsById.values()) {
                if (other.card != null && cardId.equals(other.card.cardId)) return json(409, error("card_in_use"));
            }
            Card card = new Card();
            card.cardId = cardId;
            card.cardType = "tap-to-go";
            card.cardCouplingStatus = "success";
            replaceCard(a, card);
            a.accountStatus = "onboarding";
            return Reply.of(201, null, null);
        }
        return validationErrors(Collections.singletonList("cardType"));
    }

    private void replaceCard(Account a, Card card) {
        a.card = card;
        a.phoneVerificationStatus = "not_started";
        a.ibanVerificationStatus = "not_started";
        a.nfcTokens = null;
    }

    private Reply patchCard(Request r, Account a, String cardId) {
        if (a.card == null || !a.card.cardId.equals(cardId)) return json(404, error("unknown_card"));
        JsonObject body = object(r.body);
        if (body == null || !body.has("blocked") || !body.get("blocked").isJsonPrimitive()) {
            return validationErrors(Collections.singletonList("blocked"));
        }
        a.card.cardStatus = body.get("blocked").getAsBoolean() ? "blocked" : "unblocked";
        return json(200, map("cardId", a.card.cardId, "cardStatus", a.card.cardStatus));
    }

    // ---------------------------------------------------------------- phone and bank checks

    private Reply startPhoneVerification(Request r, Account a) {
        JsonObject body = object(r.body);
        String phone = body == null ? null : str(body, "phone_number");
        if (phone == null || !phone.matches("\\+?\\d{10,15}")) return validationErrors(Collections.singletonList("phone_number"));
        Sms sms = new Sms();
        sms.to = phone;
        sms.code = String.format("%05d", random.nextInt(100000));
        sms.text = "Je verificatiecode is " + sms.code;
        sms.sentAt = now();
        outbox.add(sms);
        a.pendingPhone = phone;
        a.pendingCode = sms.code;
        a.phoneVerificationStatus = "started";
        return Reply.of(204, null, null);
    }

    private Reply verifyPhone(Request r, Account a) {
        boolean valid = a.pendingCode != null && a.pendingCode.equals(r.query.get("code"));
        if (valid) {
            a.mobilePhoneNumber = a.pendingPhone;
            a.phoneVerificationStatus = "success";
            a.pendingCode = null;
            a.pendingPhone = null;
        }
        return json(200, map("data", map("valid", valid)));
    }

    private Reply banks() {
        return json(200, map("data", map("banks", data.getAsJsonArray("banks"))));
    }

    private Reply startBankVerification(Request r, Account a) {
        JsonObject body = object(r.body);
        String issuer = body == null ? null : str(body, "issuer_id");
        if (bankName(issuer) == null) return validationErrors(Collections.singletonList("issuer_id"));
        BankTransaction tx = new BankTransaction();
        tx.id = randomHex(12);
        tx.accountId = a.accountId;
        tx.issuerId = issuer;
        bankTransactions.put(tx.id, tx);
        a.ibanVerificationStatus = "started";
        return json(200, map("data", map("issuer_authentication_url", baseUrl() + "/bank/issuer/" + tx.id)));
    }

    private Reply issuerPage(Request r, String rest) {
        String[] parts = rest.split("/");
        BankTransaction tx = bankTransactions.get(parts[0]);
        if (tx == null) return html(404, "<p>Onbekende transactie.</p>");
        String bank = escape(bankName(tx.issuerId));
        if (r.method.equals("POST") && parts.length == 2 && tx.state.equals("started")
                && (parts[1].equals("approve") || parts[1].equals("deny"))) {
            complete(tx, parts[1].equals("approve"));
        }
        if (tx.state.equals("success")) return html(200, "<h1>" + bank + "</h1><p id=\"result\">Rekening bevestigd. Ga terug naar de app.</p>");
        if (tx.state.equals("failed")) return html(200, "<h1>" + bank + "</h1><p id=\"result\">Bevestiging geweigerd. Ga terug naar de app.</p>");
        String action = "/bank/issuer/" + tx.id;
        return html(200, "<h1>" + bank + "</h1><p>Bevestig je rekening met een betaling van 1 cent.</p>"
                + "<form method=\"post\" action=\"" + action + "/approve\"><button id=\"approve\" type=\"submit\">Goedkeuren</button></form>"
                + "<form method=\"post\" action=\"" + action + "/deny\"><button id=\"deny\" type=\"submit\">Weigeren</button></form>");
    }

    private void complete(BankTransaction tx, boolean approved) {
        Account a = accountsById.get(tx.accountId);
        tx.state = approved ? "success" : "failed";
        a.ibanVerificationStatus = tx.state;
        if (approved) {
            a.iban = iban(tx.issuerId.substring(0, 4), String.format("%010d", 1000000000L + a.accountId));
            a.accountStatus = "active";
        }
    }

    private Reply bankAccount(Account a) {
        if (a.iban == null) return json(404, error("no_bank_account"));
        return json(200, map("bankAccountNumber", a.iban));
    }

    private String bankName(String code) {
        for (JsonElement e : data.getAsJsonArray("banks")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject().get("name").getAsString();
        }
        return null;
    }

    private Reply address(Request r) {
        String zip = r.query.get("zip");
        String houseNumber = r.query.get("housenumber");
        if (zip == null || houseNumber == null) return json(400, error("zip_and_housenumber_required"));
        zip = zip.replace(" ", "").toUpperCase();
        int number;
        try {
            number = Integer.parseInt(houseNumber.trim());
        } catch (NumberFormatException e) {
            return json(404, error("unknown_address"));
        }
        for (JsonElement e : data.getAsJsonArray("postcodes")) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.get("zip").getAsString().equals(zip) && number >= entry.get("from").getAsInt() && number <= entry.get("to").getAsInt()) {
                return json(200, map("data", map("address", map("street", entry.get("street").getAsString(), "city", entry.get("city").getAsString()))));
            }
        }
        return json(404, error("unknown_address"));
    }

    // ---------------------------------------------------------------- NFC tokens, carts, saving cards, offers

    private Reply nfcTokenReply(Account a) {
        boolean enabled = a.card != null && a.card.cardType.equals("tap-to-go") && "success".equals(a.card.cardCouplingStatus)
                && a.phoneVerificationStatus.equals("success") && a.ibanVerificationStatus.equals("success");
        if (!enabled) return json(404, error("tap_to_go_not_enabled"));
        if (a.nfcTokens == null) {
            NfcTokens tokens = new NfcTokens();
            tokens.encryptedCardNumber = randomHex(16).toUpperCase();
            tokens.tokenTransmissionKey = randomHex(16).toUpperCase();
            tokens.paymentToken = randomHex(32).toUpperCase();
            a.nfcTokens = tokens;
        }
        Map<String, Object> tokens = new LinkedHashMap<>();
        tokens.put("encryptedCardNumber", a.nfcTokens.encryptedCardNumber);
        tokens.put("tokenTransmissionKey", a.nfcTokens.tokenTransmissionKey);
        tokens.put("paymentToken", a.nfcTokens.paymentToken);
        return json(200, map("data", map("NFCTokens", tokens)));
    }

    private Reply carts(Request r, Account a) {
        String basketStatus = r.query.get("basketStatus");
        if (!"active".equals(basketStatus) && !"historical".equals(basketStatus)) return json(400, error("invalid_basketStatus"));
        int offset, limit;
        try {
            offset = Integer.parseInt(r.query.getOrDefault("offset", "0"));
            limit = Integer.parseInt(r.query.getOrDefault("limit", "100000"));
        } catch (NumberFormatException e) {
            return json(400, error("invalid_paging"));
        }
        List<Object> list = new ArrayList<>();
        for (int i = a.carts.size() - 1; i >= 0; i--) {
            Cart cart = a.carts.get(i);
            if (cart.status.equals("shopping") == basketStatus.equals("active")) list.add(cartJson(cart));
        }
        List<Object> page = list.subList(Math.min(offset, list.size()), Math.min(list.size(), Math.max(offset, 0) + Math.max(limit, 0)));
        return json(200, map("data", map("cart", page)));
    }

    private Map<String, Object> cartJson(Cart cart) {
        List<Object> products = new ArrayList<>();
        for (CartProduct p : cart.products) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("description", p.description);
            m.put("price", p.price);
            m.put("quantity", p.quantity);
            m.put("isDiscounted", p.discount > 0);
            products.add(m);
        }
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("totalPrice", cart.totalPriceBeforeDiscount() - cart.totalDiscount());
        summary.put("totalDiscount", cart.totalDiscount());
        summary.put("totalPriceBeforeDiscount", cart.totalPriceBeforeDiscount());
        summary.put("discountProcessed", !cart.status.equals("shopping"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", cart.id);
        m.put("store", map("id", cart.storeId, "name", cart.storeName));
        m.put("products", products);
        m.put("summary", summary);
        m.put("status", cart.status);
        m.put("lastUpdated", cart.lastUpdated);
        m.put("startTimestamp", cart.startTimestamp);
        if (cart.popup != null) {
            Popup p = cart.popup;
            Map<String, Object> popup = new LinkedHashMap<>();
            popup.put("show", p.show);
            popup.put("text", p.text);
            popup.put("color", p.color);
            popup.put("acknowledge", p.acknowledge);
            m.put("popup", popup);
        }
        m.put("alcoholLock", cart.alcoholLock);
        m.put("savingsCards", cart.savingsCards);
        return m;
    }

    private Reply savingCards(Account a) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("savingCards")) {
            JsonObject campaign = e.getAsJsonObject();
            String id = campaign.get("campaignId").getAsString();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("campaignId", id);
            m.put("title", campaign.get("title").getAsString());
            m.put("subtitle", campaign.get("subtitle").getAsString());
            m.put("pointsBalance", a.savingPoints.getOrDefault(id, 0));
            m.put("pointsThreshold", campaign.get("pointsThreshold").getAsInt());
            m.put("fullCardBalance", a.savingFullCards.getOrDefault(id, 0));
            list.add(m);
        }
        return json(200, list);
    }

    private Reply offers(Account a) {
        List<Object> list = new ArrayList<>();
        for (OfferEvent event : a.offerEvents) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("eventId", event.eventId);
            m.put("opened", event.opened);
            m.put("personalOffers", Collections.singletonList(event.offer));
            list.add(m);
        }
        return json(200, list);
    }

    private Reply offer(Request r, Account a, String rest) {
        String[] parts = rest.split("/");
        OfferEvent event = null;
        for (OfferEvent e : a.offerEvents) if (e.eventId.equals(parts[0])) event = e;
        if (event == null) return json(404, error("unknown_event"));
        if (r.method.equals("GET") && parts.length == 1) {
            event.opened = true;
            return json(200, map("personalOffers", Collections.singletonList(event.offer)));
        }
        if (r.method.equals("POST") && parts.length == 2 && parts[1].equals("feedback")) {
            JsonObject body = object(r.body);
            JsonArray ratings = body != null && body.has("personalOffers") && body.get("personalOffers").isJsonArray()
                    ? body.getAsJsonArray("personalOffers") : null;
            if (ratings == null) return validationErrors(Collections.singletonList("personalOffers"));
            Map<String, String> given = new LinkedHashMap<>();
            for (JsonElement e : ratings) {
                String id = e.isJsonObject() ? str(e.getAsJsonObject(), "id") : null;
                String rating = e.isJsonObject() ? str(e.getAsJsonObject(), "rating") : null;
                if (id == null || (!"like".equals(rating) && !"dislike".equals(rating))) {
                    return validationErrors(Collections.singletonList("rating"));
                }
                given.put(id, rating);
            }
            event.ratings.putAll(given);
            return Reply.of(204, null, null);
        }
        return json(404, error("not_found"));
    }

    private Reply productImage(Request r) {
        String nasaNr = r.path.substring("product-images/".length());
        int width = 708, height = 708;
        String resolution = r.query.get("resolution");
        if (resolution != null && resolution.matches("\\d{1,4}x\\d{1,4}")) {
            width = Math.max(1, Math.min(1024, Integer.parseInt(resolution.split("x")[0])));
            height = Math.max(1, Math.min(1024, Integer.parseInt(resolution.split("x")[1])));
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((nasaNr.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Reply.of(200, "image/png", out.toByteArray());
    }

    // ---------------------------------------------------------------- /sim/: the calls above over HTTP

    private Reply sim(Request r, String action) {
        Map<String, String> q = new LinkedHashMap<>(r.query);
        if (r.method.equals("POST")) q.putAll(form(r.body));
        String email = q.get("email");
        try {
            switch (action) {
                case "tap-in":
                    return json(200, map("cartId", tapIn(email, q.get("store"))));
                case "add-product":
                    addProduct(email, q.get("product"), Integer.parseInt(q.getOrDefault("quantity", "1")));
                    return json(200, map("ok", true));
                case "popup":
                    if ("false".equals(q.get("show"))) clearPopup(email);
                    else setPopup(email, q.get("text"), q.get("color"), q.get("acknowledge"));
                    return json(200, map("ok", true));
                case "alcohol-lock":
                    setAlcoholLock(email, !"false".equals(q.get("locked")));
                    return json(200, map("ok", true));
                case "checkout":
                    return json(200, map("cartId", checkout(email)));
                case "pay":
                    return json(200, map("cartId", pay(email, !"false".equals(q.get("paid")))));
                case "offer":
                    return json(200, map("eventId", giveOffer(email, q.get("offer"))));
                case "sms":
                    List<Sms> list = new ArrayList<>();
                    for (Sms sms : outbox) if (q.get("phone") == null || q.get("phone").equals(sms.to)) list.add(sms);
                    return json(200, list);
                case "bank":
                    completeBankVerification(email, !"false".equals(q.get("approve")));
                    return json(200, map("ok", true));
                case "remote-config":
                    if (q.get("key") != null) setRemoteConfig(q.get("key"), q.getOrDefault("value", ""));
                    return json(200, remoteConfig);
                case "token-lifetime":
                    setAccessTokenLifetime(Long.parseLong(q.get("seconds")));
                    return json(200, map("ok", true));
                case "nfc-tokens":
                    NfcTokens tokens = nfcTokens(email);
                    return tokens == null ? json(404, error("no_tokens")) : json(200, tokens);
                default:
                    return json(404, error("unknown simulation " + action));
            }
        } catch (IllegalArgumentException | IllegalStateException e) {
            return json(400, error(e.getMessage()));
        }
    }

    // ---------------------------------------------------------------- helpers

    private Cart activeCart(Account a) {
        for (Cart c : a.carts) if (c.status.equals("shopping")) return c;
        return null;
    }

    private Cart requireActiveCart(Account a) {
        Cart cart = activeCart(a);
        if (cart == null) throw new IllegalStateException("no open cart; tap in first");
        return cart;
    }

    private static boolean validName(String name) {
        return name != null && name.trim().matches("[\\p{L} .'-]{1,50}") && !name.trim().isEmpty();
    }

    private static boolean validBirthDate(String date) {
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) return false;
        try {
            LocalDate d = LocalDate.parse(date);
            return d.isBefore(LocalDate.now()) && d.getYear() >= 1900;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /** EAN-13: twelve digits and their check digit. */
    private static String ean13(String twelve) {
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (twelve.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return twelve + (10 - sum % 10) % 10;
    }

    /** A Dutch IBAN with valid check digits. */
    private static String iban(String bankCode, String account) {
        String bban = bankCode + account;
        StringBuilder digits = new StringBuilder();
        for (char c : (bban + "NL00").toCharArray()) digits.append(Character.getNumericValue(c));
        int check = 98 - new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue();
        return "NL" + String.format("%02d", check) + bban;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> m = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return m;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static JsonObject object(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static Map<String, Object> error(String code) {
        return map("error", code);
    }

    private Reply validationErrors(List<String> fields) {
        List<Object> errors = new ArrayList<>();
        for (String field : fields) errors.add(map("field", field));
        return json(400, map("validationErrors", errors));
    }

    private Reply json(int status, Object body) {
        return Reply.of(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply html(int status, String content) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>To Go</title></head><body>" + content + "</body></html>";
        return Reply.of(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
