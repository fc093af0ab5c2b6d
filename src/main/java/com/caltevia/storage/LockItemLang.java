/*
 * Registers the lock's chat and GUI texts under dotted keys through addParam in needle, and prefix
 * reads them back with getString. Texts carry tags such as #FFFFFF ahead of their words, and
 * {material} and {password} are placeholders left for callers to replace.
 */
package com.caltevia.storage;

import com.galravia.utils.file.FileChecker;

import java.util.ArrayList;
import java.util.List;

public class LockItemLang extends FileChecker
{
    public LockItemLang(String filedir) {
        super(filedir);
    }

    @Override
    public void needle() {
        addParam("plugin.prefix", "#FFD700[CodeLock] #FFFFFF");

        addParam("password.correct", "#00FF00You entered the password correctly.");
        addParam("password.incorect", "#FF0000Incorrect password.");

        addParam("message.canplace", "To set a password on #00BFFF{material}#FFFFFF, press Shift + Right Click.");
        addParam("message.createpassword", "#00FF00You have set a password #FFFFFF{password}#00FF00.");
        addParam("message.resetpassword", "You have removed the password, any player will be able to use it.");

        addParam("gui.createpassword.title", "#FFD700Create a password");
        // List.of gives an immutable list, so it is wrapped in an ArrayList before it is passed.
        addParam("gui.createpassword.lore", new ArrayList<>(List.of("", "#FFFF00Save password")));

        addParam("gui.removepassword.title", "#FFD700Remove password");
        addParam("gui.removepassword.lore", new ArrayList<>(List.of("", "#FF0000Remove password")));

        addParam("gui.confirmpassword.title", "#FFD700Confirm password");
        addParam("gui.confirmpassword.lore", new ArrayList<>(List.of("", "#00BFFFConfirm password")));

        addParam("gui.resetpassword.title", "#FFD700Reset password");
        addParam("gui.resetpassword.lore", new ArrayList<>(List.of("", "#FF0000Reset password")));

        addParam("gui.title", "#006400Code lock");


    }

    /**
     * Joins the two strings with no separator. The plugin.prefix value ends in a space, so
     * prefix("password.correct") gives the prefix text, one space, then the message.
     */
    public String prefix(String key) {
        return getString("plugin.prefix") + getString(key);
    }
}
