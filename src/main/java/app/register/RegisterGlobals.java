package app.register;

import com.pelrotia.pott.core.register.fragment.frag_phone_reg.entity.CountryCodeEntity;

import app.register.model.UserRegisterBean;

import java.util.List;

/**
 * Static state shared across the registration steps. userBean collects the user's answers.
 */
public class RegisterGlobals {

    public static UserRegisterBean userBean = new UserRegisterBean();
    public static String countryCode;
    // Local path of the avatar picked for registration; empty until one is picked.
    public static String avatarPath = "";
    public static List<CountryCodeEntity.Bean> countryCodes;
}
