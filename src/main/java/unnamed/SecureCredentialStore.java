/*
 * Keeps one secret text token encrypted at rest in the app's private SharedPreferences, under an
 * AES-256-GCM key held in the Android Keystore. Two slots each hold a version, an IV and a
 * ciphertext, and the active_binding_slot entry names the current one, defaulting to slot 0.
 * storeCredential rewrites the active slot in place, while storeReplacementCredential writes the
 * other slot and only then moves the pointer. Both go through writeSlot, which decrypts each write
 * back before it counts and restores the earlier state on any failure. clearCredentials removes
 * both slots, the pointer and the key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class SecureCredentialStore {
   public final SharedPreferences prefs;
   /**
    * Fed into every encryption and decryption as GCM additional data, so a ciphertext only
    * decrypts with this exact package name and label.
    */
   public final byte[] additionalAuthData;
   public final byte[] probeAuthData;

   public SecureCredentialStore(Context context) {
      Context appContext = context.getApplicationContext();
      this.prefs = appContext.getSharedPreferences("perfect_signage_secure_credential", Context.MODE_PRIVATE);
      String aadText = context.getPackageName() + ":perfect-signage-credential:v1";
      Charset charset = Charsets.UTF_8;
      this.additionalAuthData = aadText.getBytes(charset);
      this.probeAuthData = (context.getPackageName() + ":perfect-signage-credential-probe:v1").getBytes(charset);
   }

   /**
    * Returns null for a null or empty string and for any input the decoder rejects, so callers
    * treat all three cases as corrupt data.
    */
   public static byte[] decodeBase64(String value) {
      byte[] decoded = null;
      if (value != null && value.length() != 0) {
         Object result;
         try {
            result = Base64.getDecoder().decode(value);
         } catch (Throwable e) {
            result = new FailureResult(e);
         }

         if (!(result instanceof FailureResult)) {
            decoded = (byte[])result;
         }
      }

      return decoded;
   }

   /**
    * Slot 0 maps to the primary preference keys and any other number to the alternate ones;
    * slotKeys(1) and slotKeys(7) both give the alternate_* keys.
    */
   public static SlotKeys slotKeys(int slot) {
	   if (slot == 0) {
		   return new SlotKeys("version", "iv", "ciphertext");
	   }
	   return new SlotKeys("alternate_version", "alternate_iv", "alternate_ciphertext");
   }

   /**
    * Reuses the keystore entry under the fixed alias when it holds a secret key; otherwise it
    * generates a 256-bit AES key limited to GCM without padding and usable without user
    * authentication.
    */
   public static SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
         NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);
      SecretKey secretKey;
      Key storedKey = keyStore.getKey("perfect_signage_credential_key_v1", null);
      if (storedKey instanceof SecretKey) {
         secretKey = (SecretKey) storedKey;
      } else {
         secretKey = null;
      }

      if (secretKey != null) {
         return secretKey;
      } else {
         KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
         KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
        		 "perfect_signage_credential_key_v1", KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT);
         builder = builder.setBlockModes("GCM");
         builder = builder.setEncryptionPaddings("NoPadding");
         // With randomized encryption required the keystore picks the IV itself, which is why
         // writeSlot reads it back with getIV instead of supplying one.
         KeyGenParameterSpec spec = builder.setKeySize(256).setRandomizedEncryptionRequired(true).setUserAuthenticationRequired(false).build();
         keyGenerator.init(spec);
         return keyGenerator.generateKey();
      }
   }

   /**
    * A missing pointer means slot 0; a stored value other than 0 or 1 throws rather than being
    * guessed at, so every caller of activeSlot can fail on a corrupt pointer.
    */
   public final synchronized int activeSlot() {
	      if (!this.prefs.contains("active_binding_slot")) {
	         return 0;
	      } else {
	         int slot = this.prefs.getInt("active_binding_slot", -1);
	         if (slot == 0 || slot == 1) {
	            return slot;
	         } else {
	            throw new IllegalArgumentException("The active binding slot is corrupt.");
	         }
	      }
	   }

   /**
    * Each step runs even if an earlier one failed, so as much as possible is removed. The result
    * is true only if both slots and the pointer are gone and the key alias no longer exists. Probe
    * entries are left alone.
    */
   public final synchronized boolean clearCredentials() {
	      boolean primaryCleared = this.clearSlot(0);
	      boolean alternateCleared = this.clearSlot(1);
	      boolean activeSlotCleared;
	      // commit is followed by contains so success means the key is really absent, not only
	      // that the write reported success.
	      if (this.prefs.edit().remove("active_binding_slot").commit() && !this.prefs.contains("active_binding_slot")) {
	         activeSlotCleared = true;
	      } else {
	         activeSlotCleared = false;
	      }

	      boolean prefsCleared;
	      if (primaryCleared && alternateCleared && activeSlotCleared) {
	         prefsCleared = true;
	      } else {
	         prefsCleared = false;
	      }

	      Object result;
	      try {
	         KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
	         keyStore.load(null);
	         if (keyStore.containsAlias("perfect_signage_credential_key_v1")) {
	            keyStore.deleteEntry("perfect_signage_credential_key_v1");
	         }

	         result = !keyStore.containsAlias("perfect_signage_credential_key_v1");
	      } catch (Throwable e) {
	         // Any keystore error counts as the key not having been deleted.
	         result = new FailureResult(e);
	      }

	      boolean keyDeleted;
	      if (result instanceof FailureResult) {
	         keyDeleted = false;
	      } else {
	         keyDeleted = (Boolean)result;
	      }

	      if (prefsCleared && keyDeleted) {
	         return true;
	      } else {
	         return false;
	      }
   }
   
   /**
    * Removes the three entries of one slot in a single commit and reports success only when none
    * of them remains afterwards.
    */
   public final boolean clearSlot(int slot) {
	      SlotKeys keys = slotKeys(slot);
	      SharedPreferences prefs = this.prefs;
	      SharedPreferences.Editor editor = prefs.edit();
      editor = editor.remove(keys.versionKey);
      editor = editor.remove(keys.ivKey);
      editor = editor.remove(keys.ciphertextKey);
      boolean cleared = false;
      if (editor.commit()) {
         if (!prefs.contains(keys.versionKey)) {
            if (!prefs.contains(keys.ivKey)) {
               if (!prefs.contains(keys.ciphertextKey)) {
                  cleared = true;
               }
            }
         }
      }

      return cleared;
   }

   /**
    * The probe counts as cleared only when the commit succeeds and hasProbe then finds none of its
    * three entries.
    */
   public final boolean clearProbe() {
	      SharedPreferences.Editor editor = this.prefs.edit().remove("probe_version").remove("probe_iv").remove("probe_ciphertext");
	      return editor.commit() && !this.hasProbe();
   }

   /**
    * True only when none of the six slot entries nor the pointer exists and the keystore has no
    * key under the alias; any exception, such as a failed keystore load, yields false.
    */
   public final synchronized boolean isCredentialAbsent() {
      Object result;
      try {
	      SlotKeys primaryKeys = slotKeys(0);
	      List primaryList = ArrayUtils.asList(new String[]{primaryKeys.versionKey, primaryKeys.ivKey, primaryKeys.ciphertextKey});
	      SlotKeys alternateKeys = slotKeys(1);
	      ArrayList slotKeyList = CollectionUtils.plus(primaryList, ArrayUtils.asList(new String[]{alternateKeys.versionKey, alternateKeys.ivKey, alternateKeys.ciphertextKey}));
	      // Seven keys in all, three per slot plus the pointer; the first one found ends the scan
	      // with prefsEmpty false.
	      ArrayList list = new ArrayList(slotKeyList.size() + 1);
	      list.addAll(slotKeyList);
	      list.add("active_binding_slot");
	      SharedPreferences prefs = this.prefs;
         boolean prefsEmpty;
         label35: {
            if (!list.isEmpty()) {
               Iterator iterator = list.iterator();
               Object key;

               do {
                  if (!iterator.hasNext()) {
                     break;
                  }

                  key = iterator.next();
                  if (prefs.contains((String)key)) {
                     prefsEmpty = false;
                     break label35;
                  }
               } while (true);
            }

            prefsEmpty = true;
         }

         KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
         keyStore.load(null);
         if (prefsEmpty && !keyStore.containsAlias("perfect_signage_credential_key_v1")) {
            result = true;
         } else {
            result = false;
         }
      } catch (Throwable e) {
         result = new FailureResult(e);
      }

      if (result instanceof FailureResult) {
         result = false;
      }

      return (Boolean)result;
   }

   /**
    * Reads whichever slot the pointer names, under this store's monitor, as the storing and
    * clearing methods are.
    */
   public final synchronized String readActiveCredential() {
      return this.readCredential(this.activeSlot());
   }

   /**
    * Returns "" when the slot has none of its three entries, null when only some exist or the
    * version, IV or ciphertext is unusable, and the decrypted text otherwise. A missing key or a
    * failed decryption, including a GCM tag mismatch, throws IllegalStateException.
    */
   public final String readCredential(int slot) {
	      SlotKeys keys = slotKeys(slot);
	      SharedPreferences prefs = this.prefs;
	      boolean hasVersion = prefs.contains(keys.versionKey);
	      boolean hasIv = prefs.contains(keys.ivKey);
	      boolean hasCiphertext = prefs.contains(keys.ciphertextKey);
	      if (!hasVersion && !hasIv && !hasCiphertext) {
	         return "";
	      } else if (hasVersion && hasIv && hasCiphertext) {
	         int version = prefs.getInt(keys.versionKey, 0);
	         // Only envelope version 1 is understood, and writeSlot always writes 1.
	         if (version != 1) {
	            BridgeLog.error("The credential envelope version is unsupported.");
	            return null;
	         } else {
	            byte[] iv = decodeBase64(prefs.getString(keys.ivKey, (String)null));
	            if (iv == null) {
	               BridgeLog.error("The credential envelope IV is corrupt.");
	               return null;
	            } else {
	               byte[] ciphertext = decodeBase64(prefs.getString(keys.ciphertextKey, (String)null));
	               if (ciphertext == null) {
	                  BridgeLog.error("The credential envelope ciphertext is corrupt.");
	                  return null;
	               } else {
	                  try {
	                     KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
	                     keyStore.load(null);
	                     Key storedKey = keyStore.getKey("perfect_signage_credential_key_v1", null);
	                     SecretKey secretKey;
	                     if (storedKey instanceof SecretKey) {
	                        secretKey = (SecretKey) storedKey;
	                     } else {
	                        secretKey = null;
	                     }

	                     if (secretKey == null) {
	                        throw new IllegalStateException("Credential encryption key is missing.");
	                     } else {
	                        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
	                        // Mode 2 is Cipher.DECRYPT_MODE; GCM needs the stored IV and a 128-bit
	                        // tag length to check the ciphertext.
	                        cipher.init(2, secretKey, new GCMParameterSpec(128, iv));
	                        // The same additional data as in writeSlot goes in before doFinal; any
	                        // difference makes tag verification fail.
	                        cipher.updateAAD(this.additionalAuthData);
	                        byte[] plaintext = cipher.doFinal(ciphertext);
	                        Charset charset = Charsets.UTF_8;
	                        return new String(plaintext, charset);
	                     }
	                  } catch (Exception e) {
	                     throw new IllegalStateException("The credential envelope cannot be read.", e);
	                  }
	               }
	            }
	         }
	      } else {
	         BridgeLog.error("The credential envelope is incomplete.");
	         return null;
	      }
   }
   
   /**
    * Snapshot of a slot's raw stored values for rollback; an entry that is missing or of an
    * unexpected type is recorded as null.
    */
   public final SlotState readSlotState(int slot) {
	      SlotKeys keys = slotKeys(slot);
	      Map<String, ?> all = this.prefs.getAll();
	      Object storedVersion = all.get(keys.versionKey);
	      Integer version;
	      if (storedVersion instanceof Integer) {
	         version = (Integer) storedVersion;
	      } else {
	         version = null;
	      }

	      Object storedIv = all.get(keys.ivKey);
	      String iv;
	      if (storedIv instanceof String) {
	         iv = (String) storedIv;
	      } else {
	         iv = null;
	      }

	      Object storedCiphertext = all.get(keys.ciphertextKey);
	      String ciphertext;
	      if (storedCiphertext instanceof String) {
	         ciphertext = (String) storedCiphertext;
	      } else {
	         ciphertext = null;
	      }

	      return new SlotState(version, iv, ciphertext);
	   }
   
   /**
    * True when any one of the three probe entries exists.
    */
   public final boolean hasProbe() {
	      SharedPreferences prefs = this.prefs;
	      boolean present;
	      if (!prefs.contains("probe_version") && !prefs.contains("probe_iv") && !prefs.contains("probe_ciphertext")) {
	    	  present = false;
	      } else {
	    	  present = true;
	      }

	      return present;
	   }

   /**
    * Overwrites the currently active slot in place and leaves the pointer unchanged.
    */
   public final synchronized boolean storeCredential(String token) {
	      return this.writeSlot(this.activeSlot(), token, false);
   }
   
   /**
    * Encrypts token into slot and verifies it by decrypting it back; with activate set, it also
    * points active_binding_slot at slot. On any failure it restores the earlier slot contents, and
    * the pointer when activating, then returns false.
    */
   public final boolean writeSlot(int slot, String token, boolean activate) {
	      byte[] plaintext = token.getBytes(Charsets.UTF_8);
	      // Length is counted in UTF-8 bytes: an empty token or one over 16384 bytes is refused
	      // before anything is written, while 5,000 three-byte characters make 15,000 bytes and
	      // pass.
	      if (plaintext.length == 0 || plaintext.length > 16384) {
	         return false;
	      } else {
	         // The snapshot is taken before any write so the catch block can restore it.
	         SlotState previousState = this.readSlotState(slot);
	         SlotBackup backup;
	         // Only an activating write changes the pointer, so only then is its old value saved;
	         // hadActiveSlot false records that there was none, so rollback removes the pointer
	         // instead of writing 0.
	         if (activate) {
	            SharedPreferences prefs = this.prefs;
	            if (!prefs.contains("active_binding_slot")) {
	               backup = new SlotBackup(0, false);
	            } else {
	               backup = new SlotBackup(prefs.getInt("active_binding_slot", -1), true);
	            }
	         } else {
	            backup = null;
	         }

	         try {
	            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
	            // Mode 1 is Cipher.ENCRYPT_MODE; no IV is passed, so the provider creates a fresh
	            // one for each write.
	            cipher.init(1, getOrCreateKey());
	            cipher.updateAAD(this.additionalAuthData);
	            byte[] ciphertext = cipher.doFinal(plaintext);
	            SharedPreferences prefs = this.prefs;
	            SlotKeys keys = slotKeys(slot);
	            Base64.Encoder encoder = Base64.getEncoder();
	            byte[] iv = cipher.getIV();
	            // All three entries are written in one commit and then decrypted back. A failed
	            // commit, a mismatch, or a null from readCredential (which makes equals throw) all
	            // end in the catch block.
	            if (!prefs.edit().putInt(keys.versionKey, 1).putString(keys.ivKey, encoder.encodeToString(iv)).putString(keys.ciphertextKey, encoder.encodeToString(ciphertext)).commit()
	                  || !this.readCredential(slot).equals(token)) {
	               throw new IllegalStateException("The credential envelope could not be verified.");
	            }

	            // The pointer moves only after the new slot has been verified, so any failure
	            // before this leaves the old slot active.
	            if (activate && (!prefs.edit().putInt("active_binding_slot", slot).commit() || prefs.getInt("active_binding_slot", -1) != slot)) {
	               throw new IllegalStateException("The replacement binding could not be activated.");
	            }
	         } catch (Exception e) {
	            // Roll back the active slot and the slot contents to their previous state.
	            if (backup != null) {
	               SharedPreferences prefs = this.prefs;
	               // Removing first and then putting the saved value in the same editor leaves the
	               // pointer absent if it was absent before, or back at its saved slot.
	               SharedPreferences.Editor editor = prefs.edit().remove("active_binding_slot");
	               boolean hadActiveSlot = backup.hadActiveSlot;
	               int previousSlot = backup.activeSlot;
	               if (hadActiveSlot) {
	                  editor.putInt("active_binding_slot", previousSlot);
	               }

	               if (editor.commit()) {
	                  if (hadActiveSlot) {
	                     prefs.getInt("active_binding_slot", -1);
	                  } else {
	                     prefs.contains("active_binding_slot");
	                  }
	               }
	            }

	            // The slot is reset to the snapshot: all three entries are removed, then each one
	            // that had a value is written back, so entries that did not exist before stay
	            // absent.
	            SharedPreferences prefs = this.prefs;
	            SlotKeys keys = slotKeys(slot);
	            SharedPreferences.Editor editor = prefs.edit();
	            editor = editor.remove(keys.versionKey).remove(keys.ivKey).remove(keys.ciphertextKey);
	            Number previousVersion = previousState.version;
	            if (previousVersion != null) {
	               editor.putInt(keys.versionKey, previousVersion.intValue());
	            }

	            String previousValue = previousState.iv;
	            if (previousValue != null) {
	               editor.putString(keys.ivKey, previousValue);
	            }

	            previousValue = previousState.ciphertext;
	            if (previousValue != null) {
	               editor.putString(keys.ciphertextKey, previousValue);
	            }

	            if (editor.commit()) {
	               this.readSlotState(slot).equals(previousState);
	            }

	            // Every failure reports false, whether or not the rollback commit succeeded.
	            return false;
	         }

	         return true;
	      }
   }
   
   /**
    * Writes the token to the slot that is not active and switches to it only after verification.
    * Active 0 writes slot 1 and active 1 writes slot 0, so the previous credential stays readable
    * until the switch.
    */
   public final synchronized boolean storeReplacementCredential(String token) {
	      boolean primaryActive;
	      if (this.activeSlot() == 0) {
	    	 primaryActive = true;
	      } else {
	    	 primaryActive = false;
	      }

	      int targetSlot;
	      if (primaryActive) {
	         targetSlot = 1;
	      } else {
	         targetSlot = 0;
	      }

	      return this.writeSlot(targetSlot, token, true);
   }
}
