// Backend stand-in: the state that server.BackendServer keeps (accounts, sign-in tokens, cards,
// phone and bank checks, carts, saving cards, personal offers, the SMS outbox). Not app code.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendModel {

    private BackendModel() {
    }

    public static final class Account {
        public int accountId;
        public String memberId;
        public String email;
        public String password;
        public String firstName;
        public String middleName;
        public String lastName;
        public String gender;
        public String dateOfBirth;
        public String mobilePhoneNumber;
        public String street;
        public Integer houseNumber;
        public String houseNumberAddition;
        public String postalCode;
        public String city;
        public String country;
        /** active | blacklisted | onboarding */
        public String accountStatus = "active";
        /** null: the account has no card (status 404) */
        public Card card;
        /** not_started | started | success | failed */
        public String phoneVerificationStatus = "not_started";
        public String pendingPhone;
        public String pendingCode;
        /** not_started | started | success | failed */
        public String ibanVerificationStatus = "not_started";
        public String iban;
        public NfcTokens nfcTokens;
        /** oldest first */
        public final List<Cart> carts = new ArrayList<>();
        /** campaignId to balance */
        public final Map<String, Integer> savingPoints = new LinkedHashMap<>();
        /** campaignId to full cards */
        public final Map<String, Integer> savingFullCards = new LinkedHashMap<>();
        /** oldest first */
        public final List<OfferEvent> offerEvents = new ArrayList<>();
    }

    public static final class Card {
        public String cardId;
        /** loyalty | tap-to-go */
        public String cardType;
        /** active | unblocked | blocked | deprecated | blacklisted */
        public String cardStatus = "active";
        public String cardCouplingStatus;
    }

    public static final class NfcTokens {
        public String encryptedCardNumber;
        public String tokenTransmissionKey;
        public String paymentToken;
    }

    public static final class Cart {
        public String id;
        public String storeId;
        public String storeName;
        public final List<CartProduct> products = new ArrayList<>();
        /** shopping | checkout | paid | not_paid */
        public String status = "shopping";
        public long startTimestamp;
        public long lastUpdated;
        public Popup popup;
        public boolean alcoholLock;
        public final List<SavingResult> savingsCards = new ArrayList<>();

        public int totalPriceBeforeDiscount() {
            int total = 0;
            for (CartProduct product : products) total += product.price * product.quantity;
            return total;
        }

        public int totalDiscount() {
            int total = 0;
            for (CartProduct product : products) total += product.discount * product.quantity;
            return total;
        }
    }

    public static final class CartProduct {
        public String id;
        public String description;
        public int price;
        public int discount;
        public int quantity;
    }

    public static final class Popup {
        public boolean show;
        public String text;
        public String color;
        public String acknowledge;
    }

    public static final class SavingResult {
        public String id;
        public String name;
        public int pointsDelta;
        public int pointsBalanceBegin;
        public int pointsBalanceEnd;
        public int rewardsCountEnd;
        public int rewardsDeltaEarned;
    }

    public static final class OfferEvent {
        public String eventId;
        public boolean opened;
        /** the offer as sent: id, expirationTimestamp, status, title, subtitle, products, discount */
        public JsonObject offer;
        /** rated id to "like" | "dislike", as the feedback call sent them */
        public final Map<String, String> ratings = new LinkedHashMap<>();
    }

    public static final class Sms {
        public String to;
        public String text;
        public String code;
        public long sentAt;
    }

    static final class Token {
        String value;
        int accountId;
        String session;
        /** epoch ms; unused for refresh tokens */
        long expiresAt;
    }

    static final class AuthCode {
        String code;
        int accountId;
        String redirectUri;
        /** epoch ms */
        long expiresAt;
    }

    static final class BankTransaction {
        String id;
        int accountId;
        String issuerId;
        String state = "started";
    }
}
