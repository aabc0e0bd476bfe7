package com.xiaomi.ad.mediation;

/** Stand-in for the Xiaomi ad-mediation SDK: why an ad did not come. */
public class MMAdError {
    /** The stand-in's one answer: there is no ad. */
    public static final int NO_AD = -100;
    public final int errorCode;
    public final int externalErrorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.externalErrorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static MMAdError noAd() {
        return new MMAdError(NO_AD, "no ad (ad-mediation stand-in)");
    }

    @Override
    public String toString() {
        return errorCode + " " + errorMessage;
    }
}
