/*
 * Models a paged gift listing parsed by fastjson. The outer object holds the GiftData array
 * together with page, hasMore, totalPage and totalCount, and each GiftData holds one gift's text,
 * amounts, redeem codes and flags. Most properties use an @JSONField name equal to the field, but
 * three flags are bound to keys that differ from their field names, and position has no JSON
 * annotation at all. The only logic is isRedeemCodesEmpty, which lets callers test the redeem
 * array without a separate null check.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import android.support.annotation.IntRange;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GiftList implements Serializable {
    public static class GiftData implements Serializable{
        private long id;
        private String name;
        private String remainingAmountDesc;
        /**
         * Numeric remaining amount, kept apart from remainingAmountDesc so code can compare the
         * float while showing the server's text; the two are set independently, and nothing keeps
         * them in step.
         */
        private float remainingAmount;
        private String date;
        private String exchangeDate;
        private String content;
        private String usage;
        private int status;
        private int redeemType;
        private String redeemTypeDesc;
        /**
         * Null when the response omits redeem; call isRedeemCodesEmpty rather than reading length
         * directly.
         */
        private Redeem[] redeem;
        /**
         * These three int flags are stored under short field names but are read and written
         * through the JSON keys getRepeat, isPre and isReceive, via the accessor annotations
         * below.
         */
        private int repeat;
        private int pre;
        private int receive;
        private int repeatCount;
        private String info;
        private String customRule;//领取指南
        /**
         * Has no explicit JSON key annotation; it starts at 0 and is written only through
         * setPosition.
         */
        private int position = 0;

        @JSONField(name = "redeemTypeDesc")
        public String getRedeemTypeDesc() {
            return redeemTypeDesc;
        }

        @JSONField(name = "redeemTypeDesc")
        public void setRedeemTypeDesc(String redeemTypeDesc) {
            this.redeemTypeDesc = redeemTypeDesc;
        }

        @JSONField(name = "customRule")
        public String getCustomRule() {
            return customRule;
        }

        @JSONField(name = "customRule")
        public void setCustomRule(String customRule) {
            this.customRule = customRule;
        }

        @JSONField(name = "repeatCount")
        public int getRepeatCount() {
            return repeatCount;
        }

        @JSONField(name = "repeatCount")
        public void setRepeatCount(int repeatCount) {
            this.repeatCount = repeatCount;
        }



        @JSONField(name = "id")
        public long getId() {
            return id;
        }

        @JSONField(name = "id")
        public void setId(long id) {
            this.id = id;
        }


        @JSONField(name = "name")
        public String getName() {
            return name;
        }

        @JSONField(name = "name")
        public void setName(String name) {
            this.name = name;
        }


        @JSONField(name = "remainingAmountDesc")
        public String getRemainingAmountDesc() {
            return remainingAmountDesc;
        }

        @JSONField(name = "remainingAmountDesc")
        public void setRemainingAmountDesc(String remainingAmountDesc) {
            this.remainingAmountDesc = remainingAmountDesc;
        }


        @JSONField(name = "remainingAmount")
        public float getRemainingAmount() {
            return remainingAmount;
        }

        @JSONField(name = "remainingAmount")
        public void setRemainingAmount(float remainingAmount) {
            this.remainingAmount = remainingAmount;
        }


        @JSONField(name = "date")
        public String getDate() {
            return date;
        }

        @JSONField(name = "date")
        public void setDate(String date) {
            this.date = date;
        }


        @JSONField(name = "exchangeDate")
        public String getExchangeDate() {
            return exchangeDate;
        }

        @JSONField(name = "exchangeDate")
        public void setExchangeDate(String exchangeDate) {
            this.exchangeDate = exchangeDate;
        }


        @JSONField(name = "content")
        public String getContent() {
            return content;
        }

        @JSONField(name = "content")
        public void setContent(String content) {
            this.content = content;
        }


        @JSONField(name = "usage")
        public String getUsage() {
            return usage;
        }

        @JSONField(name = "usage")
        public void setUsage(String usage) {
            this.usage = usage;
        }


        @JSONField(name = "status")
        public int getStatus() {
            return status;
        }

        @JSONField(name = "status")
        public void setStatus(int status) {
            this.status = status;
        }


        @JSONField(name = "redeemType")
        public int getRedeemType() {
            return redeemType;
        }

        @JSONField(name = "redeemType")
        public void setRedeemType(int redeemType) {
            this.redeemType = redeemType;
        }


        @JSONField(name = "redeem")
        public Redeem[] getRedeem() {
            return redeem;
        }

        @JSONField(name = "redeem")
        public void setRedeem(Redeem[] redeem) {
            this.redeem = redeem;
        }


        /**
         * The JSON key getRepeat maps onto the field repeat, which gives the accessor names a
         * doubled get prefix; renaming the field alone does not change the key used on the wire.
         */
        @JSONField(name = "getRepeat")
        public int getGetRepeat() {
            return repeat;
        }

        @JSONField(name = "getRepeat")
        public void setGetRepeat(int repeat) {
            this.repeat = repeat;
        }


        /**
         * Bound to the JSON key isPre while the field is named pre; the int is kept as sent and is
         * not turned into a boolean.
         */
        @JSONField(name = "isPre")
        public int getIsPre() {
            return pre;
        }

        @JSONField(name = "isPre")
        public void setIsPre(int pre) {
            this.pre = pre;
        }


        /**
         * Bound to isReceive; like isPre, it is an int flag whose meaning is left to callers.
         */
        @JSONField(name = "isReceive")
        public int getIsReceive() {
            return receive;
        }

        @JSONField(name = "isReceive")
        public void setIsReceive(int receive) {
            this.receive = receive;
        }


        @JSONField(name = "info")
        public String getInfo() {
            return info;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        public int getPosition() {
            return position;
        }

        /**
         * IntRange documents the allowed range of 0 to 1 for lint checks only; at run time any int
         * is stored unchanged, so setPosition(2) leaves position at 2.
         */
        public void setPosition(@IntRange(from = 0, to = 1)int position) {
            this.position = position;
        }

        /**
         * Returns true for both a null array and an empty one; for example, a response with no
         * redeem key and a response with redeem: [] both give true.
         */
        public boolean isRedeemCodesEmpty(){
            return redeem == null || redeem.length == 0;
        }
    }
    /**
     * Bound to the JSON key giftList, not list, unlike GamePostTopList, HomeGameList and
     * MyGameResult.
     */
    private GiftData[] giftList;
    private int page;
    /**
     * Kept as the int sent by the server; GiftList does not derive it from page and totalPage.
     */
    private int hasMore;
    private int totalPage;
    private long totalCount;

    @JSONField(name = "giftList")
    public GiftData[] getGiftList() {
        return giftList;
    }

    @JSONField(name = "giftList")
    public void setGiftList(GiftData[] giftList) {
        this.giftList = giftList;
    }


    @JSONField(name = "page")
    public int getPage() {
        return page;
    }

    @JSONField(name = "page")
    public void setPage(int page) {
        this.page = page;
    }


    @JSONField(name = "hasMore")
    public int getHasMore() {
        return hasMore;
    }

    @JSONField(name = "hasMore")
    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }


    @JSONField(name = "totalPage")
    public int getTotalPage() {
        return totalPage;
    }

    @JSONField(name = "totalPage")
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }


    @JSONField(name = "totalCount")
    public long getTotalCount() {
        return totalCount;
    }

    @JSONField(name = "totalCount")
    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
