package app.sdk.bridge;

import app.sdk.shared.config.Settings;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Placeholder {

    public String readXmlTag;
    public String adView;
    public Map<String, Object> backgroundView = new HashMap<>();
    public int closeButton = 1;
    public int listener;
    public int adTagText;
    public String ConfigDecoder;
    public String allowedKeys;
    public String dialog;
    public String adInfo;
    public String addPageCallback;
    public int  bannerView;
    public int sourceId;

    public Placeholder(String readXmlTag, int bannerView, String dialog, String ConfigDecoder, String adTagText, String addPageCallback, int adInfo, int closeButton, int length, String listener, boolean play) {
        this.readXmlTag = readXmlTag;
        this.bannerView = bannerView;
        this.dialog = dialog;
        this.ConfigDecoder = ConfigDecoder;
        this.adInfo = adTagText;
        this.addPageCallback = addPageCallback;
        this.sourceId = adInfo;
        this.listener = closeButton;
        this.adTagText = length;
        this.adView = listener;
        this.closeButton = (play ? 0 : 1);
        backgroundView.put(HexDecryptUtils.decrypt(new byte[]{},0xa0), readXmlTag);
        backgroundView.put(Base64DecryptUtils.decrypt(new byte[]{},0xa7), bannerView);
        backgroundView.put(Base64DecryptUtils.decrypt(new byte[]{},0xd7), dialog);
        backgroundView.put(HexDecryptUtils.decrypt(new byte[]{},0x13), ConfigDecoder);
        backgroundView.put(Base64DecryptUtils.decrypt(new byte[]{},0xee), adTagText);
        backgroundView.put(Base64DecryptUtils.decrypt(new byte[]{},0x42), addPageCallback);
        backgroundView.put(Base64DecryptUtils.decrypt(new byte[]{},0x98), adInfo);
        backgroundView.put(Base64DecryptUtils.decrypt(new byte[]{},0xfe), closeButton);
        backgroundView.put(Base64DecryptUtils.decrypt(new byte[]{},0x39), length);
        backgroundView.put(HexDecryptUtils.decrypt(new byte[]{},0x5b), listener);
        backgroundView.put(Base64DecryptUtils.decrypt(new byte[]{},0xd0), play ? 0 : 1);
        populate();
    }

    public Placeholder(Map<String,Object> recycle){

        this.backgroundView = recycle;
        this.readXmlTag = (String)recycle.get(HexDecryptUtils.decrypt(new byte[]{},0x68));
        this.bannerView = (int)backgroundView.get(HexDecryptUtils.decrypt(new byte[]{},0xd9));
        this.dialog = (String)backgroundView.get(HexDecryptUtils.decrypt(new byte[]{},0x2a));
        this.ConfigDecoder = (String)backgroundView.get(HexDecryptUtils.decrypt(new byte[]{},0xa3));
        this.adInfo = (String)backgroundView.get(HexDecryptUtils.decrypt(new byte[]{},0x65));
        this.addPageCallback = (String)backgroundView.get(Base64DecryptUtils.decrypt(new byte[]{},0xad));
        this.sourceId = (int)backgroundView.get(Base64DecryptUtils.decrypt(new byte[]{},0xb4));
        this.listener = (int)backgroundView.get(HexDecryptUtils.decrypt(new byte[]{},0xd8));
        this.adTagText = (int)backgroundView.get(Base64DecryptUtils.decrypt(new byte[]{},0x79));
        this.adView = (String)backgroundView.get(Base64DecryptUtils.decrypt(new byte[]{},0xc0));
        this.closeButton = (int)backgroundView.get(HexDecryptUtils.decrypt(new byte[]{},0x2f));
        populate();
    }

    // Builds the display text for type 0 and stores it in the map
    public void populate(){

        if(sourceId == 0){

            if(adTagText == Settings.SPECIAL_VALUE){
                this.allowedKeys = Base64DecryptUtils.decrypt(new byte[]{},0x21);
            }else{
                this.allowedKeys = Base64DecryptUtils.decrypt(new byte[]{},0x68);
            }

            if(addPageCallback.equals(Base64DecryptUtils.decrypt(new byte[]{},0xce))){
                this.allowedKeys =  Base64DecryptUtils.decrypt(new byte[]{},0xa9) + allowedKeys + Base64DecryptUtils.decrypt(new byte[]{},0x46) ;
            }else if(addPageCallback.equals(HexDecryptUtils.decrypt(new byte[]{},0x25))){
                this.allowedKeys = Base64DecryptUtils.decrypt(new byte[]{},0x9d) + allowedKeys + Base64DecryptUtils.decrypt(new byte[]{},0xce) ;
            }else if(addPageCallback.equals(Base64DecryptUtils.decrypt(new byte[]{},0x81))){
                this.allowedKeys = Base64DecryptUtils.decrypt(new byte[]{},0x69) + allowedKeys + Base64DecryptUtils.decrypt(new byte[]{},0x65) ;
            }else if(addPageCallback.equals(HexDecryptUtils.decrypt(new byte[]{},0x43))){
                this.allowedKeys = HexDecryptUtils.decrypt(new byte[]{},0x2c) + allowedKeys + Base64DecryptUtils.decrypt(new byte[]{},0x4c)  ;
            }else if(addPageCallback.equals(Base64DecryptUtils.decrypt(new byte[]{},0x41))){
                this.allowedKeys = Base64DecryptUtils.decrypt(new byte[]{},0x66) + allowedKeys + Base64DecryptUtils.decrypt(new byte[]{},0x13) ;
            }else if(addPageCallback.equals(Base64DecryptUtils.decrypt(new byte[]{},0xcb))){
                this.allowedKeys = HexDecryptUtils.decrypt(new byte[]{},0x91) + allowedKeys + Base64DecryptUtils.decrypt(new byte[]{},0x14) ;
            }else if(addPageCallback.equals(HexDecryptUtils.decrypt(new byte[]{},0xd7))){
                this.allowedKeys =  Base64DecryptUtils.decrypt(new byte[]{},0x55) + allowedKeys + HexDecryptUtils.decrypt(new byte[]{},0x98) ;
            }else if(addPageCallback.equals(HexDecryptUtils.decrypt(new byte[]{},0x64))){
                this.allowedKeys = Base64DecryptUtils.decrypt(new byte[]{},0x3d) + allowedKeys + HexDecryptUtils.decrypt(new byte[]{},0x1c) ;
            }else if(addPageCallback.equals(Base64DecryptUtils.decrypt(new byte[]{},0xf8))){
                this.allowedKeys = HexDecryptUtils.decrypt(new byte[]{},0xd9) + allowedKeys + Base64DecryptUtils.decrypt(new byte[]{},0xbd) ;
            }else if(addPageCallback.equals(HexDecryptUtils.decrypt(new byte[]{},0xe7))){
                this.allowedKeys = HexDecryptUtils.decrypt(new byte[]{},0xbc) + allowedKeys + HexDecryptUtils.decrypt(new byte[]{},0x46) ;
            }
            else if(addPageCallback.equals(HexDecryptUtils.decrypt(new byte[]{},0x5a))){
                this.allowedKeys = Base64DecryptUtils.decrypt(new byte[]{},0x20) + allowedKeys + HexDecryptUtils.decrypt(new byte[]{},0x83) ;
            }

        }

        backgroundView.put(Base64DecryptUtils.decrypt(new byte[]{},0xcc), allowedKeys);
    }

    public String readXmlTag() {
        return readXmlTag;
    }

    public String allowedKeys() {
        return allowedKeys;
    }

    public String ConfigDecoder() {
        return ConfigDecoder;
    }

    public String adInfo() {
        return adInfo;
    }

    public String addPageCallback() {
        return addPageCallback;
    }

    public int bannerView() {
        return bannerView;
    }

    public int sourceId(){
        return sourceId;
    }

    public int listener() {
        return listener;
    }

    public String adView() {
        return adView;
    }

    public int closeButton() {
        return closeButton;
    }

    public void setAllowedKeys(String allowedKeys) {
        this.allowedKeys = allowedKeys;
    }

    @Override
    public String toString(){
        JSONObject jsonObject = new JSONObject(this.backgroundView);
        return jsonObject.toString();
    }


}
