/*
 * Converts an integer error code into a fixed English message through one static lookup, with no
 * fields and no shared state, so calls can be made in any order and from any thread. The lookup is
 * an exact-match switch: each listed code sets one message string, and any code not listed falls
 * to the default branch and yields an empty string. The whole switch sits inside a try block whose
 * catch logs through the videogo LogUtil and also returns an empty string. Callers therefore
 * always get a non-null String and must read the empty string as "no message known for this code".
 */
package com.example.konylivestreamdemo.Camera.util;

import com.videogo.util.LogUtil;

/**
 * Stateless holder for the code-to-message table; its only member is static, so callers use the
 * class name directly and no instance is needed.
 */
public class EzvizError {

    /**
     * Returns the message for errorID by exact match only; nothing matches a range, so a code one
     * step away from a listed value gets nothing. Example: 110001 returns "Incorrect Parameter",
     * while 110009, which lies between the listed 110008 and 110010, reaches the default branch
     * and returns "". Zero and negative values are likewise unlisted and return "". Each result is
     * a string literal returned exactly as written, including any leading or trailing whitespace
     * and any code prefix inside the text.
     */
    public static String getEzvizErrorDesc(int errorID)
    {
        // Starts as the empty string so that the default branch, which assigns nothing, leaves the
        // "unknown code" result in place; the catch block resets to the same value, so both paths
        // look identical to the caller.
        String errorString = "";
        // The try block covers the entire switch, so control always reaches the single return at
        // the end, carrying either the matched message or the empty string set in the catch.
        try
        {
            // Java requires case labels to be distinct constants, so adding a code that is already
            // listed fails to compile instead of quietly shadowing the earlier entry. The order of
            // the cases has no effect on the result: each label is compared by value, and every
            // case ends with break, so no case runs on into the next. Several codes sit out of
            // numeric order, for example 105001 and 105002 between 102002 and 102003, and this
            // changes nothing.
            switch (errorID)
            {
                // Codes 110001 to 110018 are listed with gaps (110009 and 110013 to 110016 have no
                // case) and give messages about request parameters, the access token, credentials,
                // the appKey, IP restriction, call limits and signatures.
                case 110001:
                    errorString = "Incorrect Parameter";
                    break;
                case 110002:
                    errorString = "access_tocken exception";
                    break;
                case 110003:
                    errorString = "access_tocken is expired";
                    break;
                // 110004 says "Incorrect user name or password", while 101014 further down returns
                // the narrower "Incorrect Password"; the two are separate cases with different
                // text.
                case 110004:
                    errorString = "Incorrect user name or password";
                    break;
                // 110005, 110017 and 110018 all concern the appKey (an exception, a key that does
                // not exist, and a key that does not match the session); each is matched on its
                // own value.
                case 110005:
                    errorString = "appKey exception";
                    break;
                case 110006:
                    errorString = "IP is restricted";
                    break;
                // 110007 ("No more calling is allowed") and 110029 ("Too many operations for
                // calling function", listed after the 102xxx block) are distinct codes with
                // different text, so a caller that handles both the same way must test both
                // values.
                case 110007:
                    errorString = "No more calling is allowed";
                    break;
                // 110008 and 110010 both concern signatures, one an error and one a timeout;
                // 110009 between them has no case and returns the empty string.
                case 110008:
                    errorString = "Signature error";
                    break;
                case 110010:
                    errorString = "Signature timed out";
                    break;
                // Some messages, like this one, carry instructions meant for the integrating app
                // rather than a plain description; they are returned verbatim, so showing the
                // result directly to an end user also shows those instructions.
                case 110011:
                    errorString = "The Hik-Connect serveice is inactive. Call API in the SDK to enable Hik-Connect service.";
                    break;
                // The message for 110012 begins with a space. Strings are returned untouched, so a
                // caller that compares text or lays it out should trim it first; other entries,
                // such as 120002, 120029 and 390000, also start with whitespace.
                case 110012:
                    errorString = " Duplicated userId or phone is linked with the appkey";
                    break;
                case 110017:
                    errorString = "appKey does not exist.";
                    break;
                case 110018:
                    errorString = "appkey and session mismatched.";
                    break;
                // The 101xxx block (101001 to 101060, sparse) covers account registration and
                // login: user names, passwords, phone numbers and SMS verification codes. The same
                // wording recurs under other codes; "Illegal user name" is returned for both
                // 101001 and 410005, so the message alone does not identify the code.
                case 101001:
                    errorString = "Illegal user name";
                    break;
                case 101002:
                    errorString = "The Username already exist";
                    break;
                case 101003:
                    errorString = "Illegal password";
                    break;
                // 101004 and 410010 describe repeated password characters in different words, so a
                // text comparison across the two blocks will not match them.
                case 101004:
                    errorString = "The characters in the password cannot be same";
                    break;
                case 101006:
                    errorString = "The mobile phone number is already registered";
                    break;
                case 101009:
                    errorString = "The user name and mobile phone number mismatched";
                    break;
                case 101010:
                    errorString = "Getting the verification code failed";
                    break;
                case 101011:
                    errorString = "Incorrect Verification Code";
                    break;
                case 101013:
                    errorString = "The User does not exist";
                    break;
                case 101014:
                    errorString = "Incorrect Password";
                    break;
                // 101019 ("The user name already exists.") and 101002 ("The Username already
                // exist") are different codes with differently worded messages; a search by
                // message text would need both strings.
                case 101019:
                    errorString = "The user name already exists.";
                    break;
                case 101027:
                    errorString = "The current user is the sub user";
                    break;
                case 101041:
                    errorString = "Too many operations for getting SMS verification code attempts.";
                    break;
                case 101060:
                    errorString = "The Mobile Phone Number is not linked";
                    break;
                // 410000 returns text prefixed with its own code, "410000 : No error". Success
                // codes still produce a non-empty message, so a non-empty result does not mean an
                // error occurred; the caller has to judge success from the code itself. The
                // success codes 320000, 370000, 380000, 390000 and 400000 follow the same rule
                // with different wording.
                case 410000:
                    errorString = "410000 : No error";
                    break;
                // 410001 to 410034 form an unbroken run with a case for every value, giving
                // input-validation messages for user name, password, new and confirm password,
                // phone numbers, verification code, camera name, serial numbers, email and device
                // information.
                case 410001:
                    errorString = "The user name is empty.";
                    break;
                case 410002:
                    errorString = "The user name length is less than the minimum limit.";
                    break;
                case 410003:
                    errorString = "The user name contains only underlines.";
                    break;
                case 410004:
                    errorString = "The user name length exceeds the max. limit.";
                    break;
                // Text can repeat across blocks: 410005 returns "Illegal user name" just as 101001
                // does, and 410011 returns "Illegal password" like 101003.
                case 410005:
                    errorString = "Illegal user name";
                    break;
                case 410006:
                    errorString = "The user name contains only digits.";
                    break;
                case 410007:
                    errorString = "The password is empty.";
                    break;
                case 410008:
                    errorString = "The password length is less than minimum limit.";
                    break;
                case 410009:
                    errorString = "The password length exceeds the maximum limit.";
                    break;
                case 410010:
                    errorString = "The password characters are the same.";
                    break;
                case 410011:
                    errorString = "Illegal password";
                    break;
                // 410012 to 410016 repeat the password checks for a new password and add one case,
                // 410015, for a new password equal to the old one.
                case 410012:
                    errorString = "The new password is empty.";
                    break;
                case 410013:
                    errorString = "The new password length is less than minimum limit.";
                    break;
                case 410014:
                    errorString = "The new password length exceeds the maximum limit.";
                    break;
                case 410015:
                    errorString = "The new password is same as the old password.";
                    break;
                case 410016:
                    errorString = "Illegal new password";
                    break;
                case 410017:
                    errorString = "The confirm password is empty.";
                    break;
                case 410018:
                    errorString = "Password mismatches.";
                    break;
                case 410019:
                    errorString = "The telephone number is empty.";
                    break;
                case 410020:
                    errorString = "Illegal telephone number";
                    break;
                case 410021:
                    errorString = "The mobile phone number is empty.";
                    break;
                case 410022:
                    errorString = "Illegal mobile phone number";
                    break;
                case 410023:
                    errorString = "The verification code is empty.";
                    break;
                // 410024 and 410025 cover the same camera-name conditions as 102005 and 102006;
                // "Illegal camera name" is returned for both 410025 and 102006, while the
                // empty-name wording differs between 410024 and 102005.
                case 410024:
                    errorString = "The camera name is empty.";
                    break;
                case 410025:
                    errorString = "Illegal camera name";
                    break;
                case 410026:
                    errorString = "The serial No. is empty.";
                    break;
                case 410027:
                    errorString = "The camera does not exist.";
                    break;
                case 410028:
                    errorString = "The device serial No. is empty.";
                    break;
                case 410029:
                    errorString = "The camera password is empty.";
                    break;
                case 410030:
                    errorString = "Illegal serial No.";
                    break;
                case 410031:
                    errorString = "Illegal email";
                    break;
                case 410032:
                    errorString = "The email is empty.";
                    break;
                // 410033 and 400032 return the identical string "The device information is
                // empty.", so the message cannot tell them apart.
                case 410033:
                    errorString = "The device information is empty.";
                    break;
                // 410034 carries a handling note inside the message itself, naming where the
                // integrating app should process this code; that note is part of the returned
                // text.
                case 410034:
                    errorString = "Not approved or not within sharing time. When playing video_def in Video Gallery, this error code should be processed.";
                    break;
                // The 102xxx block covers adding and looking up devices. 102000 and 102003 both
                // name a next step (Wi-Fi configuration) in the text, and 102000 starts with a
                // space; the method performs none of these steps, it only returns the string.
                case 102000:
                    errorString = " The device does not exist(feedback when adding device). Connect the device with network and add it to Cor APP, enter Wi-Fi Configuration when receiving this error code.";
                    break;
                case 102001:
                    errorString = "The camera does not exist";
                    break;
                case 102002:
                    errorString = "The device has been added (feedback when adding device).";
                    break;
                // 105001 and 105002 are listed inside the 102xxx run, and since matching is by
                // value their position has no effect. The 105002 text also describes the expected
                // verification-code format and a dialog the app is meant to show.
                case 105001:
                    errorString = "The camera is already added by other user.";
                    break;
                case 105002:
                    errorString = "Verification code error (the verification code is on the device surface, which consists of 6 capital letters). A dialog will pop up for the user to input verification code when receiving this error code.";
                    break;
                case 102003:
                    errorString = "The device is offline (feedback when adding device). Enter Wi-Fi Configuration.";
                    break;
                case 102004:
                    errorString = "Devcie exception";
                    break;
                case 102005:
                    errorString = "Camera name is required";
                    break;
                case 102006:
                    errorString = "Illegal camera name";
                    break;
                case 102007:
                    errorString = "Incorrect device serial No.";
                    break;
                case 102008:
                    errorString = "Device upnp function exception";
                    break;
                // 102009 is one of several timeout messages spread across the blocks (120008,
                // 360001, 390034 and others), each reached only by its exact code.
                case 102009:
                    errorString = "Request response timed out";
                    break;
                case 102010:
                    errorString = " No device can be added by sub user. ";
                    break;
                case 102011:
                    errorString = "The device is linked with N1 and R1";
                    break;
                case 102012:
                    errorString = " The user has no permission to search the camera of other user.";
                    break;
                case 102013:
                    errorString = "The user cannot add the device";
                    break;
                // 102020 and 102030 both report missing support, one tied to the current version
                // and one to the device; only the code distinguishes them beyond this short text.
                case 102020:
                    errorString = "The function is not supported by the current version.";
                    break;
                case 102030:
                    errorString = "Not supported by device.";
                    break;
                case 102050:
                    errorString = "The camera is already shared";
                    break;
                // 110029 belongs numerically with the 110xxx group at the top but is placed here;
                // the switch matches it the same either way.
                case 110029:
                    errorString = "Too many operations for calling function";
                    break;
                // The 120xxx block (120001 to 120031, sparse) reports channel, device, hardware
                // signature, network and device-state problems. 120020 to 120024 spell out
                // combinations of online or offline with added, not added or added by another
                // user, so a caller can branch on those five codes to tell the cases apart.
                case 120001:
                    errorString = "The channel does not exist. Check if the camera is re-added, or channel parameters are not updated";
                    break;
                // 120002 returns " The device does not exist." with a leading space, whereas
                // 400003 returns the same words without it, so the two strings are not equal under
                // a plain comparison.
                case 120002:
                    errorString = " The device does not exist.";
                    break;
                case 120003:
                    errorString = " Parameter exception. SDK version is too low";
                    break;
                case 120004:
                    errorString = "The hardware signature is empty";
                    break;
                case 120005:
                    errorString = "The hardware signature operation failed";
                    break;
                case 120006:
                    errorString = "Network exception";
                    break;
                // 120007 returns the same text as 395404, "The device is offline.", while 102003,
                // 361012, 380121, 395405 and 400901 word their offline conditions differently.
                case 120007:
                    errorString = "The device is offline.";
                    break;
                case 120008:
                    errorString = "Response timed out. Check your network and try again.";
                    break;
                case 120010:
                    errorString = "Incorrect device verification code";
                    break;
                case 120018:
                    errorString = "The user has no permission of the device";
                    break;
                case 120019:
                    errorString = "The cloud storage is not supported by device.";
                    break;
                case 120020:
                    errorString = "The device is online and it is already added";
                    break;
                case 120021:
                    errorString = "The device is online. But it is not added";
                    break;
                case 120022:
                    errorString = "The device is online. But it is added by other user.";
                    break;
                case 120023:
                    errorString = "The device is offline. But it is not added.";
                    break;
                case 120024:
                    errorString = "The device is offline. But it is added by other user.";
                    break;
                case 120029:
                    errorString = " The device is already added";
                    break;
                // 120031 tells the user to disable the access configuration; the method itself
                // changes nothing on any device, it only supplies this text.
                case 120031:
                    errorString = "Access configuration is enabled, and the hardware characteristic code verification failed. Please disable the access configuration.";
                    break;
                // 149999, 150000 and 199999 return short generic data and server messages; 150000
                // and 199999 differ only in capitalisation ("Server exception" against "Server
                // Exception").
                case 149999:
                    errorString = "Data exception";
                    break;
                case 150000:
                    errorString = "Server exception";
                    break;
                // 160000 and 160020 report PTZ control and capture as unsupported; the detailed
                // PTZ results are in the 380500 to 380518 range further down.
                case 160000:
                    errorString = "The PTZ control is not supported by the device.";
                    break;
                case 160020:
                    errorString = "Capture failed. It's not supported.";
                    break;
                case 199999:
                    errorString = "Server Exception";
                    break;
                case 200000:
                    errorString = "Device upgrade error";
                    break;
                // 310001 to 310012, with a case for every value, cover playback of files: the play
                // handle, file path, opening and writing files, buffers and encapsulation
                // conversion.
                case 310001:
                    errorString = "No history video_def file.";
                    break;
                case 310002:
                    errorString = "PPVS error";
                    break;
                case 310003:
                    errorString = "Play library handle is empty.";
                    break;
                case 310004:
                    errorString = "Play is completed";
                    break;
                case 310005:
                    errorString = "File path is empty.";
                    break;
                case 310006:
                    errorString = "Open file error. ";
                    break;
                case 310007:
                    errorString = "malloc buffer is empty.";
                    break;
                case 310008:
                    errorString = "Writing file failed.";
                    break;
                case 310009:
                    errorString = " No play.";
                    break;
                case 310010:
                    errorString = "File handle is empty.";
                    break;
                case 310011:
                    errorString = "Writing file error (mainly input parameters error).";
                    break;
                // The 310012 message ends with a space and a tab character; it is returned as is,
                // so a caller showing it on one line or comparing text should trim it.
                case 310012:
                    errorString = "Convert encapsulation error. \t";
                    break;
                // 320000 maps to "No error." with a full stop, whereas 370000 and 380000 map to
                // "No error" without one; a caller checking for success should use the numeric
                // code, not the text.
                case 320000:
                    errorString = "No error.";
                    break;
                case 320001:
                    errorString = "Invalid input parameter";
                    break;
                case 320002:
                    errorString = "Incorrect calling order.";
                    break;
                case 320003:
                    errorString = "Setting SDL clock failed.";
                    break;
                case 320004:
                    errorString = " Video decoding failed.";
                    break;
                case 320005:
                    errorString = "Audio decoding failed.";
                    break;
                case 320006:
                    errorString = "Memory allocation failed.";
                    break;
                case 320007:
                    errorString = "File operation failed.";
                    break;
                case 320008:
                    errorString = "Creating event thread failed.";
                    break;
                // The 320xxx codes skip 320009, 320010 and 320023; those values, like every other
                // unlisted code, return the empty string.
                case 320011:
                    errorString = "Inputting stream failed. The buffer is full.";
                    break;
                case 320012:
                    errorString = "Adding audio_on device failed";
                    break;
                case 320013:
                    errorString = "Setting volume failed.";
                    break;
                case 320014:
                    errorString = "This API is available only when playing video_def file.";
                    break;
                case 320015:
                    errorString = "This API is available only when playing stream.";
                    break;
                case 320016:
                    errorString = "Not supported.";
                    break;
                case 320017:
                    errorString = "No file header.";
                    break;
                case 320018:
                    errorString = "Decoder version and encoder version mismatched.";
                    break;
                case 320019:
                    errorString = "Initialization decoder failed";
                    break;
                case 320020:
                    errorString = "The file size is too small or stream unrecognized.";
                    break;
                case 320021:
                    errorString = "Initializing SDL clock failed";
                    break;
                case 320022:
                    errorString = " Display error.";
                    break;
                case 320024:
                    errorString = "Opening file failed. The data type is audio_on and video_def stream.";
                    break;
                case 320025:
                    errorString = "Opening file failed. The data type is video_def stream.";
                    break;
                case 320026:
                    errorString = "JPEG encoding error.";
                    break;
                case 320027:
                    errorString = "The file is not supported. ";
                    break;
                case 320028:
                    errorString = "Video data extraction failed.";
                    break;
                case 320029:
                    errorString = "Password error";
                    break;
                case 320030:
                    errorString = "Key frame error";
                    break;
                case 320031:
                    errorString = "Insufficient data.";
                    break;
                case 320032:
                    errorString = " Invalid port No.";
                    break;
                // 320099 to 320102 close the 320xxx range; 320100 returns "Uninitialized" without
                // a full stop, while 389998 returns "Uninitialized." with one.
                case 320099:
                    errorString = "Incorrect location ";
                    break;
                case 320100:
                    errorString = "Uninitialized";
                    break;
                case 320101:
                    errorString = "Getting port failed. ";
                    break;
                case 320102:
                    errorString = "Setting the end of file failed. ";
                    break;
                // The 360xxx codes cover the two-way audio client and its TTS link: timeouts, send
                // and receive failures and disconnection. 360000 and 360003 each end in two
                // spaces, which stay in the returned string.
                case 360000:
                    errorString = "No client error.  ";
                    break;
                case 360001:
                    errorString = "Client request timed out.";
                    break;
                case 360002:
                    errorString = "Server processing request timed out";
                    break;
                case 360003:
                    errorString = "TTS device error  ";
                    break;
                case 360004:
                    errorString = "TTS internal error";
                    break;
                case 360005:
                    errorString = "Client sending message failed.";
                    break;
                case 360006:
                    errorString = "Client receiving failed.";
                    break;
                case 360007:
                    errorString = "TTS disabled the connection with Client.";
                    break;
                // 360013 reports a device mask state from within the TTS block; mask-related
                // messages are also returned for 380127, 380507, 380508, 380511, 395409 and
                // 400905, each on its own exact code.
                case 360013:
                    errorString = "The smart mask of the device is enabled.";
                    break;
                // 360101 "Creating failed." has the same text as 399998, so the message alone does
                // not show which of the two codes was passed.
                case 360101:
                    errorString = "Creating failed.";
                    break;
                case 360102:
                    errorString = "Initialization failed.";
                    break;
                // 361001 to 361019 have a case for every value, and all but 361019 mark in the
                // text whether the condition came from the client or was returned by the server;
                // that marker is part of the message, not separate data.
                case 361001:
                    errorString = "Request timed out (Client). ";
                    break;
                case 361002:
                    errorString = " Connecting TTS failed (Client).";
                    break;
                case 361003:
                    errorString = " TTS and device connection exception or disconnected (server).";
                    break;
                case 361004:
                    errorString = " TTS internal exception (server).  ";
                    break;
                case 361005:
                    errorString = "Message type received by TTS is incorrect (Client)";
                    break;
                case 361006:
                    errorString = "Client requires redirection (returned by server).";
                    break;
                case 361007:
                    errorString = "Client URL format error (returned by server).";
                    break;
                case 361008:
                    errorString = "TTS verifying token failed (returned by server).";
                    break;
                case 361009:
                    errorString = "Operation code or command key mismatches(returned by server).";
                    break;
                case 361010:
                    errorString = "Device is in two-way audio_on (returned by server).";
                    break;
                case 361011:
                    errorString = "TTS sending or receiving device commands timed out (returned by server).";
                    break;
                case 361012:
                    errorString = "The device is offline (returned by server).";
                    break;
                case 361013:
                    errorString = "The device is in private status (returned by server).";
                    break;
                case 361014:
                    errorString = "Creating thread failed (Client).";
                    break;
                case 361015:
                    errorString = "Client handling URL failed (Client). ";
                    break;
                case 361016:
                    errorString = "The redirection URL obtained by Client is incorrect (Client).";
                    break;
                case 361017:
                    errorString = "TOKEN has no permission (returned by server). ";
                    break;
                case 361018:
                    errorString = "Session does not exist (returned by server). ";
                    break;
                case 361019:
                    errorString = "Other error of TOKEN.";
                    break;
                // 361100 to 361106 are a separate run of client-side errors about parameters,
                // sockets and TTS commands, each ending with a "(Client)" marker.
                case 361100:
                    errorString = "Function inputted parameter error. (Client)";
                    break;
                case 361101:
                    errorString = "Failed to create socket. (Client)";
                    break;
                case 361102:
                    errorString = "The client receiving command socket exception. (Client)";
                    break;
                case 361103:
                    errorString = "The client sending command socket exception. (Client)";
                    break;
                case 361104:
                    errorString = " The client received the message that the TTS is disconnected. (Client)";
                    break;
                case 361105:
                    errorString = "Incorrect command type returned by TTS (Client).";
                    break;
                case 361106:
                    errorString = "The result value of TTS response is negtive (Client).";
                    break;
                // The 370xxx codes report buffer, parameter, call-order, memory and file
                // conditions; 370000 is a success code and, like the others, still yields
                // non-empty text.
                case 370000:
                    errorString = "No error";
                    break;
                case 370001:
                    errorString = "Buf over flow";
                    break;
                case 370002:
                    errorString = "Parameter error";
                    break;
                case 370003:
                    errorString = "Call order error";
                    break;
                case 370004:
                    errorString = "Memory not enough";
                    break;
                case 370005:
                    errorString = "Open file error";
                    break;
                case 370011:
                    errorString = "Memory error";
                    break;
                case 370012:
                    errorString = "Not supportted";
                    break;
                // 370099 embeds its own code ("370099 :Unknown error"), as do 380001, 400100 and
                // 400200; the prefix layout varies between entries (space before the colon, with
                // or without one after it), so pulling the code back out of a message must handle
                // each layout.
                case 370099:
                    errorString = "370099 :Unknown error";
                    break;
                // The 380xxx block is the largest, running from 380000 to 389999 with many gaps;
                // it covers command messaging, serial numbers, streaming, playback, two-way audio,
                // storage, upgrades, passwords, arming, cloud storage, FTP, PMS, the CAS client,
                // authentication, camera adding, PTZ and stream sockets. 380000 returns exactly
                // the same "No error" as 370000.
                case 380000:
                    errorString = "No error";
                    break;
                case 380001:
                    errorString = "380001 :Unknown error";
                    break;
                case 380002:
                    errorString = "Incorrect message parameter ";
                    break;
                case 380003:
                    errorString = "Message analysis error.";
                    break;
                case 380006:
                    errorString = " Illegal command ";
                    break;
                case 380007:
                    errorString = "Command timed out.";
                    break;
                case 380008:
                    errorString = "Incorrect command ";
                    break;
                case 380011:
                    errorString = "Verification code error";
                    break;
                case 380016:
                    errorString = "Protocol version error";
                    break;
                case 380017:
                    errorString = "The protocol version is too low";
                    break;
                case 380018:
                    errorString = "The protocol version is forbidden.";
                    break;
                // 380021 to 380025 all concern the serial number: parsing, forbidden, duplicated,
                // requested too often and unsupported.
                case 380021:
                    errorString = "Serial No. analysis failed.";
                    break;
                case 380022:
                    errorString = "The serial No. is forbidden";
                    break;
                case 380023:
                    errorString = "Duplicated serial No.";
                    break;
                case 380024:
                    errorString = "Too many repeated requests of same serial No. in a short time.";
                    break;
                case 380025:
                    errorString = "The serial No. is not supported.";
                    break;
                case 380031:
                    errorString = "No response.";
                    break;
                // 380032 and 380044 both return a code-prefixed "Denied"; the prefix is the only
                // part that differs between them.
                case 380032:
                    errorString = "380032 : Denied";
                    break;
                case 380033:
                    errorString = " Receiving request failed.";
                    break;
                case 380034:
                    errorString = "The device encryption type mismatches.";
                    break;
                case 380036:
                    errorString = "Invalid device type. ";
                    break;
                case 380037:
                    errorString = "The device type is not supported.";
                    break;
                case 380041:
                    errorString = "No response from device. ";
                    break;
                case 380042:
                    errorString = "Incorrect operation code.";
                    break;
                case 380043:
                    errorString = "No corresponding encryption type of device or platform found.";
                    break;
                case 380044:
                    errorString = "380044 : Denied";
                    break;
                // 380045 is one of the longer messages and includes advice to disconnect channels
                // and retry; as elsewhere, the advice is text only.
                case 380045:
                    errorString = "No available resource. No more video_def channels can be added to the device. Disconnect some channels and try again.";
                    break;
                case 380046:
                    errorString = "Incorrect channel  ";
                    break;
                case 380047:
                    errorString = "The command is not supported";
                    break;
                // 380048, 380165 and 380255 all return "No permission.", so the text does not
                // separate these three codes.
                case 380048:
                    errorString = "No permission.";
                    break;
                case 380049:
                    errorString = "No session found.  ";
                    break;
                // 380051 to 380057 cover a channel already sending a stream, duplicated streaming
                // addresses, unsupported stream or transmission types, and connection and
                // address-lookup failures.
                case 380051:
                    errorString = "This channel is sending stream. ";
                    break;
                case 380052:
                    errorString = "Duplicated streaming address.";
                    break;
                case 380053:
                    errorString = "The stream type is not supported";
                    break;
                case 380054:
                    errorString = "The transmission mode is not supported.";
                    break;
                case 380055:
                    errorString = "Failed to connect to stream media server for live view.";
                    break;
                case 380056:
                    errorString = "Failed to search WAN output address. ";
                    break;
                case 380057:
                    errorString = " Unknown NVR error.";
                    break;
                // 380061 to 380071 cover recording search and playback: invalid start and end
                // times, no file found, no recording in the time window and failure to reach the
                // playback server.
                case 380061:
                    errorString = " Invalid start time of video_def search. ";
                    break;
                case 380062:
                    errorString = "Invalid end time of video_def search.";
                    break;
                case 380063:
                    errorString = "Video search failed";
                    break;
                case 380066:
                    errorString = "The playback type is not supported.";
                    break;
                case 380067:
                    errorString = "No file is found.";
                    break;
                case 380068:
                    errorString = "Invalid start time.";
                    break;
                case 380069:
                    errorString = "Invalid end time.";
                    break;
                case 380070:
                    errorString = "No video_def found in this time duration.";
                    break;
                case 380071:
                    errorString = "Failed to connect playback server.";
                    break;
                // 380076 to 380083 cover two-way audio: encoding type, channel already in use,
                // linked destination, no talk support, channel number, server connection, and
                // refusal or lack of resources on the device.
                case 380076:
                    errorString = "The audio_on encoding type is not supported. ";
                    break;
                case 380077:
                    errorString = "The channel is in two-way audio_on.";
                    break;
                case 380078:
                    errorString = "The destination address is linked.";
                    break;
                case 380079:
                    errorString = "not support talk";
                    break;
                case 380080:
                    errorString = "Incorrect channel No.";
                    break;
                case 380081:
                    errorString = "Failed to connect to two-way audio_on server";
                    break;
                case 380082:
                    errorString = "It's denied by the device.";
                    break;
                case 380083:
                    errorString = "Insufficient device resource.";
                    break;
                case 380086:
                    errorString = "No local storage.";
                    break;
                case 380087:
                    errorString = "Formatting.";
                    break;
                case 380088:
                    errorString = "Formatting failed.";
                    break;
                // 380091 to 380104 relate to upgrade requests and outcomes; 380093 ("Latest
                // version.") reports a state, yet it is returned like any other code, so the
                // caller decides whether to treat it as an error.
                case 380091:
                    errorString = "Device upgrade request is denied by the server.";
                    break;
                case 380092:
                    errorString = "No requested version found.";
                    break;
                case 380093:
                    errorString = "Latest version.";
                    break;
                case 380094:
                    errorString = "No upgrading server is online.";
                    break;
                case 380095:
                    errorString = "All upgrade servers reached the maximum load.";
                    break;
                case 380101:
                    errorString = "Software is upgrading.";
                    break;
                case 380102:
                    errorString = " Upgrade failed (including unknown error).";
                    break;
                case 380103:
                    errorString = " Writing Flash failed during upgrade.";
                    break;
                case 380104:
                    errorString = "Upgrade language mismatches.";
                    break;
                // 380106 to 380111 all start with "Updating password failed." followed by a
                // specific reason, so a caller can group them by that common prefix and use the
                // code for the detail.
                case 380106:
                    errorString = "Updating password failed. No matched user";
                    break;
                case 380107:
                    errorString = "Updating password failed. Incorrect old password.";
                    break;
                case 380108:
                    errorString = "Updating password failed. Decoding new password failed.";
                    break;
                case 380109:
                    errorString = "Updating password failed. Invalid new password.";
                    break;
                case 380110:
                    errorString = "Updating password failed. Writing FLASH failed.";
                    break;
                case 380111:
                    errorString = "Updating password failed. Other reason.";
                    break;
                // 380116 and 380121 to 380128 cover password verification and refused
                // client-device connections, including the privacy-mask state at 380127.
                case 380116:
                    errorString = "Verifying password failed.";
                    break;
                case 380121:
                    errorString = "Requested device is offline.";
                    break;
                case 380122:
                    errorString = "The request is denied to protect the device.";
                    break;
                case 380123:
                    errorString = "No more devices can be added to the client.";
                    break;
                case 380124:
                    errorString = "Disconnect the client and the device.";
                    break;
                case 380125:
                    errorString = "The request of connecting Client is denied by the device.";
                    break;
                case 380126:
                    errorString = "CAS failed to verify the user permission.";
                    break;
                case 380127:
                    errorString = "The privacy mask of the device is enabled.";
                    break;
                case 380128:
                    errorString = "No linked with characteristic code.";
                    break;
                // 380131 to 380134 cover arming and disarming; 380134 states that the forced
                // variant is required, a condition the caller has to act on.
                case 380131:
                    errorString = "The arming & disarming type is not supported.";
                    break;
                case 380132:
                    errorString = "Arming & disarming failed.";
                    break;
                case 380133:
                    errorString = "Forced arming & disarming failed.";
                    break;
                case 380134:
                    errorString = "Forced arming & disarming are required.";
                    break;
                // 380141 to 380152 cover cloud storage: missing server, storage not enabled, end
                // of file, invalid session, file type and quota; 380147 and 380150 both return a
                // code-prefixed "Invalid file".
                case 380141:
                    errorString = "No cloud storage server is found.";
                    break;
                case 380142:
                    errorString = "The cloud storage is not enabled by the user.";
                    break;
                case 380145:
                    errorString = "File ended.";
                    break;
                case 380146:
                    errorString = "Invalid session.";
                    break;
                case 380147:
                    errorString = "380147 :Invalid file";
                    break;
                case 380148:
                    errorString = "Unknown cloud storage type";
                    break;
                case 380149:
                    errorString = "The file type is not supported.";
                    break;
                case 380150:
                    errorString = "380150 :Invalid file";
                    break;
                case 380151:
                    errorString = "The cloud quota is full.";
                    break;
                case 380152:
                    errorString = "The cloud storage is full.";
                    break;
                // 380155 to 380169 report upgrade mismatches (system, space, memory, main and
                // minor type) and package problems, plus general states such as rebooting and no
                // memory.
                case 380155:
                    errorString = "The software upgrade system mismatches.";
                    break;
                case 380156:
                    errorString = "The software upgrade space mismatches.";
                    break;
                case 380157:
                    errorString = "The software upgrade memory mismatches.";
                    break;
                case 380158:
                    errorString = "The software upgrade main type mismatches.";
                    break;
                case 380159:
                    errorString = "The software upgrade minor type mismatches.";
                    break;
                case 380160:
                    errorString = "The file number is invalid.";
                    break;
                case 380161:
                    errorString = " Upgrade package length is invalid.";
                    break;
                case 380162:
                    errorString = "The software upgrade verification error.";
                    break;
                case 380163:
                    errorString = "Failed to upgrade camera.";
                    break;
                case 380164:
                    errorString = "No resource.";
                    break;
                case 380165:
                    errorString = "No permission.";
                    break;
                case 380166:
                    errorString = "Rebooting.";
                    break;
                case 380167:
                    errorString = "No memory.";
                    break;
                case 380168:
                    errorString = "Incorrect parameter";
                    break;
                case 380169:
                    errorString = "Header data of upgrade package error";
                    break;
                // 380170 to 380184 cover download and FTP steps: command creation and execution,
                // connection setup, login, data socket, receiving, buffer and file verification.
                case 380170:
                    errorString = "Download failed.";
                    break;
                case 380171:
                    errorString = "Incorrect path or file name.";
                    break;
                case 380172:
                    errorString = "Downloading parameter error.";
                    break;
                case 380173:
                    errorString = "FTP creating command failed.";
                    break;
                case 380174:
                    errorString = "FTP executing command failed.";
                    break;
                case 380175:
                    errorString = " FTP initializing connection failed.";
                    break;
                case 380176:
                    errorString = "FTP disconnected.";
                    break;
                case 380177:
                    errorString = "FTP selection error";
                    break;
                case 380178:
                    errorString = "FTP getting data socket failed.";
                    break;
                case 380179:
                    errorString = "FTP receiving data failed.";
                    break;
                case 380180:
                    errorString = "FTP buffer error.";
                    break;
                case 380181:
                    errorString = "Downloading file verification failed.";
                    break;
                case 380182:
                    errorString = "FTP connection failed.";
                    break;
                case 380183:
                    errorString = "FTP login failed.";
                    break;
                case 380184:
                    errorString = "FTP getting file information failed.";
                    break;
                // 380186 to 380194 cover local capture, the picture cache and the PMS exchange,
                // from domain lookup through connect, send, receive and response parsing to
                // getting a URL.
                case 380186:
                    errorString = "Local capture_def failed.";
                    break;
                case 380187:
                    errorString = "Applying picture cache failed.";
                    break;
                case 380188:
                    errorString = "Parsing PMS domain name failed. ";
                    break;
                case 380189:
                    errorString = "PMS connection failed.";
                    break;
                case 380190:
                    errorString = "Failed to create PMS message.";
                    break;
                case 380191:
                    errorString = "PMS sending data failed.";
                    break;
                case 380192:
                    errorString = "PMS receiving data failed.";
                    break;
                case 380193:
                    errorString = "Parsing PMS response message a failed";
                    break;
                case 380194:
                    errorString = "Failed to get URL.";
                    break;
                // 380200 returns the generic text "Client Error Code" rather than naming a
                // condition; it is still an ordinary case and returns that string.
                case 380200:
                    errorString = "Client Error Code";
                    break;
                // 380201 to 380229 are client-side errors: parameters, resources, sending and
                // receiving, message building and parsing, sockets, the CAS server and library,
                // command timeouts, Base64, AES, P2P traversal and SSL. 380201 returns "380201
                // :Parameter error", distinct from the unprefixed "Parameter error" of 370002.
                case 380201:
                    errorString = "380201 :Parameter error";
                    break;
                case 380202:
                    errorString = "Resource allocation failed.";
                    break;
                case 380203:
                    errorString = "Sending failed.";
                    break;
                case 380204:
                    errorString = "Receiving failed. Disconnected.";
                    break;
                case 380205:
                    errorString = "Message analysis error";
                    break;
                case 380206:
                    errorString = "Failed to generate message.";
                    break;
                case 380207:
                    errorString = "Socket initialization failed.";
                    break;
                case 380208:
                    errorString = "Failed to create socket.";
                    break;
                case 380209:
                    errorString = "Failed to connect to CAS server.";
                    break;
                case 380210:
                    errorString = "libCASClient.dll not init";
                    break;
                case 380211:
                    errorString = "No more session is supported by CASCLIENT library.";
                    break;
                case 380212:
                    errorString = "Command sending timed out.";
                    break;
                case 380213:
                    errorString = "Command receiving timed out, and no response in the timeout.";
                    break;
                case 380214:
                    errorString = "Creating data packet failed";
                    break;
                case 380215:
                    errorString = "Analyzing data packet failed.";
                    break;
                case 380216:
                    errorString = "The user is forced logout.";
                    break;
                case 380217:
                    errorString = "Getting local port failed.";
                    break;
                case 380218:
                    errorString = "Base64 encoding failed.";
                    break;
                case 380219:
                    errorString = "base64 decode failed";
                    break;
                case 380220:
                    errorString = "Receiving data failed.";
                    break;
                case 380221:
                    errorString = "AES encryption failed.";
                    break;
                case 380222:
                    errorString = "AES decryption failed.";
                    break;
                case 380223:
                    errorString = "380223 :The operation is not supported";
                    break;
                case 380224:
                    errorString = "P2P traverse failed.";
                    break;
                case 380225:
                    errorString = "Sending traverse package failed.";
                    break;
                case 380226:
                    errorString = "The user forced to end streaming.";
                    break;
                case 380227:
                    errorString = "The buffer size is too small.";
                    break;
                case 380228:
                    errorString = "SSL initialization failed.";
                    break;
                case 380229:
                    errorString = "SSL connection failed.";
                    break;
                // 380249 to 380255 are authentication errors; 380255 shares "No permission." with
                // two other codes.
                case 380249:
                    errorString = "Other Error of Authentication";
                    break;
                case 380250:
                    errorString = "Authentication data library error.";
                    break;
                case 380251:
                    errorString = "Authentication parameter error.";
                    break;
                case 380252:
                    errorString = " Authentication exception.";
                    break;
                case 380253:
                    errorString = "Authentication session exception.";
                    break;
                case 380254:
                    errorString = "Authentication buffer exception.";
                    break;
                case 380255:
                    errorString = "No permission.";
                    break;
                // 380260 to 380264 and 380271 concern adding cameras and detectors to a device:
                // same LAN, link conflicts or timeout, camera password, deletion, capacity and
                // detector type.
                case 380260:
                    errorString = "The added camera and device are not in the same LAN.";
                    break;
                case 380261:
                    errorString = "The camera is linked with other device or adding camera timed out.";
                    break;
                case 380262:
                    errorString = "Incorrect camera password.";
                    break;
                case 380263:
                    errorString = "Deleting camera failed.";
                    break;
                case 380264:
                    errorString = "No more cameras can be added to the device.";
                    break;
                case 380271:
                    errorString = "The detector type is not supported.";
                    break;
                // 380413 to 380421 cover message storage and file retrieval: database connection,
                // full or existing messages, file naming, access, retrieval and download, and a
                // missing response.
                case 380413:
                    errorString = "DBA or data library connection error.";
                    break;
                case 380414:
                    errorString = "The message files are full.";
                    break;
                case 380415:
                    errorString = "The message already exists.";
                    break;
                case 380416:
                    errorString = "Formating file name error.";
                    break;
                case 380417:
                    errorString = "No permission to access the file.";
                    break;
                case 380418:
                    errorString = "Failed to get file.";
                    break;
                case 380419:
                    errorString = "File does not exist.";
                    break;
                case 380420:
                    errorString = "Downloading failed.";
                    break;
                case 380421:
                    errorString = "No response received from Manager.";
                    break;
                // 380500 to 380518 have a case for every value and are PTZ control results.
                // Several end with the same sentence saying PTZ control is not allowed, while
                // 380507 and 380508 instead report the privacy mask being enabled or disabled.
                case 380500:
                    errorString = "Calling the preset. PTZ control error. Control PTZ is not allowed.";
                    break;
                case 380501:
                    errorString = "Locating sound source. PTZ control error. Control PTZ is not allowed.";
                    break;
                case 380502:
                    errorString = "Pan/Tilt control timed out. PTZ control error. Control PTZ is not allowed.";
                    break;
                case 380503:
                    errorString = "Invalid preset. PTZ control error. Control PTZ is not allowed.";
                    break;
                case 380504:
                    errorString = "The preset is already at the current position. PTZ control error. Control PTZ is not allowed.";
                    break;
                case 380505:
                    errorString = "The device is sending response to the located sound source. PTZ control error. Control PTZ is not allowed.";
                    break;
                case 380506:
                    errorString = "Calling preset. PTZ control error. Control PTZ is not allowed.";
                    break;
                case 380507:
                    errorString = "Enabling privacy mask.";
                    break;
                case 380508:
                    errorString = "Disabling privacy mask";
                    break;
                case 380509:
                    errorString = "The PTZ operation failed";
                    break;
                case 380510:
                    errorString = "No more presets can be added.";
                    break;
                case 380511:
                    errorString = "The device is in privacy mask status. (Before operating PTZ, disable the camera)";
                    break;
                case 380512:
                    errorString = "Device is in mirroring.";
                    break;
                case 380513:
                    errorString = "The device is in pan/tilt control. Only one client is allowed to control the device at same time.";
                    break;
                case 380514:
                    errorString = "The device is in two-way audio_on. PTZ control error. Control PTZ is not allowed.";
                    break;
                // 380515 to 380518 report PTZ at its up, down, left or right limit, and the text
                // itself says the code can be ignored or shown to the user; the method leaves that
                // choice to the caller.
                case 380515:
                    errorString = "PTZ reaches the up limit. PTZ control error. Tilting up is not allowed. This code can be ignored or prompt the user.";
                    break;
                case 380516:
                    errorString = "PTZ reaches the down limit. PTZ control error. Tilting down is not allowed. This code can be ignored or prompt the user.";
                    break;
                case 380517:
                    errorString = "PTZ reaches the left limit. PTZ control error. Panning left is not allowed. This code can be ignored or prompt the user.";
                    break;
                case 380518:
                    errorString = "PTZ reaches the right limit. PTZ control error. Panning right is not allowed. This code can be ignored or prompt the user.";
                    break;
                // 381101 to 381103 cover the video stream socket and 382101 to 382103 the audio
                // stream socket, each set giving a socket error, a receive failure and a send
                // failure.
                case 381101:
                    errorString = "Video socket error.";
                    break;
                case 381102:
                    errorString = "Receiving video_def stream failed.";
                    break;
                case 381103:
                    errorString = "Sending video_def stream failed";
                    break;
                case 382101:
                    errorString = "Audio socket error";
                    break;
                case 382102:
                    errorString = "Receiving audio_on stream failed.";
                    break;
                case 382103:
                    errorString = "Sending audio_on stream failed.";
                    break;
                // 383100 and 383200 report the end of playback and an end tag sent by the server,
                // describing the stream finishing rather than a failed connection.
                case 383100:
                    errorString = "Playback ended.";
                    break;
                case 383200:
                    errorString = "End tag returned by server. ";
                    break;
                // 389995 to 389999 close the 380xxx range with a streaming timeout, an empty CAS
                // storage address, zero header data, an uninitialised state and "Unknown Error";
                // 389999 uses a capital E, unlike the prefixed "Unknown error" entries.
                case 389995:
                    errorString = "Streaming timed out.";
                    break;
                case 389996:
                    errorString = "The CAS cloud storage address is empty.";
                    break;
                case 389997:
                    errorString = "CAS header data is 0.";
                    break;
                case 389998:
                    errorString = "Uninitialized.";
                    break;
                case 389999:
                    errorString = "Unknown Error";
                    break;
                // The 390xxx block covers the streaming client: parameters, memory, message
                // formats, VTM and VTDU addresses and sessions, callbacks, sockets, connection
                // state and request timeouts. 390000 is a success code whose text starts with a
                // space.
                case 390000:
                    errorString = " No error";
                    break;
                // 390001 and 390034 read as direct prompts to the user ("Kindly check", "Kindly
                // Try again"), while the entries around them are technical; how to display them is
                // up to the caller.
                case 390001:
                    errorString = "No Internet Connection. Kindly check.";
                    break;
                case 390002:
                    errorString = "The pointer of inputted parameter is null.";
                    break;
                case 390003:
                    errorString = "Invalid inputted parameter.";
                    break;
                case 390004:
                    errorString = "Illegal command message analysis.";
                    break;
                case 390005:
                    errorString = "No enough memory resource.";
                    break;
                // 390006 names a length constant inside its text; here it is plain text, not a
                // value the method reads or checks.
                case 390006:
                    errorString = "Incorrect protocol format or message length exceeds STREAM_MAX_MSGBODY_LEN.";
                    break;
                case 390007:
                    errorString = " Illegal device serial No. length.";
                    break;
                case 390008:
                    errorString = "Illegal streaming URL length.";
                    break;
                case 390009:
                    errorString = "Illegal VTDU address of VTM analysis.";
                    break;
                case 390010:
                    errorString = "Illegal cascade VTDU address of VTM analysis.";
                    break;
                case 390011:
                    errorString = "Illegal session ID length of VTM analysis.";
                    break;
                case 390012:
                    errorString = "Illegal stream header length returned by VTDU.";
                    break;
                case 390013:
                    errorString = "Illegal VTDU session length.";
                    break;
                case 390014:
                    errorString = "The callback function is not registered.";
                    break;
                case 390015:
                    errorString = "ID without seesion is responsed by VTDU.";
                    break;
                case 390016:
                    errorString = "Header without stream is responsed by VTDU.";
                    break;
                case 390017:
                    errorString = "No data stream. Reserved.";
                    break;
                case 390018:
                    errorString = "Parsing command message PB failed.";
                    break;
                case 390019:
                    errorString = "Packaging command message PB failed.";
                    break;
                case 390020:
                    errorString = "Applying system memory failed.";
                    break;
                case 390021:
                    errorString = "VTDU address is not obtained yet.";
                    break;
                case 390022:
                    errorString = "Not supported by Client.";
                    break;
                case 390023:
                    errorString = "Failed to get system socket resource.";
                    break;
                case 390024:
                    errorString = "The StreamSsnId filled by upper layer mismatched.";
                    break;
                case 390025:
                    errorString = "Failed to connect to the server.";
                    break;
                case 390026:
                    errorString = "No response for client request from the server.";
                    break;
                case 390027:
                    errorString = "Link disconnected.";
                    break;
                case 390028:
                    errorString = "No streaming connection.";
                    break;
                case 390029:
                    errorString = "Streaming ended.";
                    break;
                // 390030 has no case, so it returns the empty string like any other unlisted code.
                case 390031:
                    errorString = "The buffer for TCP stick packet of application layer is full.";
                    break;
                case 390032:
                    errorString = "Invalid status migration.";
                    break;
                case 390033:
                    errorString = "Invalid client status.";
                    break;
                case 390034:
                    errorString = "Request Time Out. Kindly Try again";
                    break;
                case 390035:
                    errorString = "The request of streaming from proxy timed out.";
                    break;
                case 390036:
                    errorString = "The request of keep-alive streaming from proxy timed out.";
                    break;
                case 390037:
                    errorString = "The request of streaming from VTDU timed out.";
                    break;
                case 390038:
                    errorString = "The request of keep-alive streaming from VTDU timed out.";
                    break;
                // 3900230 has seven digits and is a separate value from 390023, which is matched
                // earlier with "Failed to get system socket resource."; only the exact value
                // 3900230 reaches this message, and its place between 390038 and 395000 has no
                // effect on matching.
                case 3900230:
                    errorString = "Client anti-streaming verification failed.";
                    break;
                // The 395xxx codes are server responses for streaming: missing playback files,
                // command key mismatch, offline device, token problems, client URL format, privacy
                // mask, connection limits, session, channel, stream type, VTM allocation and
                // sharing time. 395000 maps to the server's initial response code.
                case 395000:
                    errorString = "Initial Response Code of Server.";
                    break;
                case 395402:
                    errorString = "No video_def file found for playback.";
                    break;
                case 395403:
                    errorString = "The operation code or command key mismatched.";
                    break;
                // 395404 and 395405 both report an offline device; only 395405 adds advice to turn
                // the device on or check Wi-Fi.
                case 395404:
                    errorString = "The device is offline.";
                    break;
                case 395405:
                    errorString = "The device is offline. Please turn it on or check Wi-Fi connection";
                    break;
                case 395406:
                    errorString = "Invalid token.";
                    break;
                case 395407:
                    errorString = "Incorrect client URL format.";
                    break;
                case 395409:
                    errorString = "The privacy mask is enabled for live view.";
                    break;
                case 395410:
                    errorString = "No more connection is allowed.";
                    break;
                case 395411:
                    errorString = "No Token permission.";
                    break;
                case 395412:
                    errorString = "session does not exist.";
                    break;
                case 395413:
                    errorString = "Token verification exception.";
                    break;
                case 395415:
                    errorString = "Invalid device channel.";
                    break;
                case 395451:
                    errorString = "The stream type is not supported by the device.";
                    break;
                case 395452:
                    errorString = "Failed to connect the device to stream media server for live view.";
                    break;
                case 395454:
                    errorString = "The device disconnects with server.";
                    break;
                case 395491:
                    errorString = "This processing is denied. The same request is being processed.";
                    break;
                case 395500:
                    errorString = "Stream Media Server iError";
                    break;
                case 395503:
                    errorString = "VTM allocating VTDU server failed.";
                    break;
                case 395544:
                    errorString = "No video_def source returned by the device.";
                    break;
                case 395545:
                    errorString = "The sharing time of device is ended.";
                    break;
                case 395546:
                    errorString = "No more concurrency streaming channel is allowed.";
                    break;
                // 399997 to 399999 report a stream timeout, a creation failure and an
                // uninitialised RTSP library; 399998 shares its text with 360101.
                case 399997:
                    errorString = "Stream timed out.";
                    break;
                case 399998:
                    errorString = "Creating failed.";
                    break;
                case 399999:
                    errorString = "RTSP library is not initialized.";
                    break;
                // The 400xxx block holds SDK-level conditions: parameters, device lookup, network,
                // two-way audio support, initialisation, JSON parsing, saving files, streaming
                // timeout, encryption and the play verification code. 400000 is a success code
                // and, like 410000, carries its own code as a prefix.
                case 400000:
                    errorString = "400000 : No error";
                    break;
                case 400001:
                    errorString = "The parameter is empty.";
                    break;
                case 400002:
                    errorString = "400002 : Parameter error";
                    break;
                case 400003:
                    errorString = "The device does not exist.";
                    break;
                case 400022:
                    errorString = "Network connection error.";
                    break;
                case 400025:
                    errorString = "Two-way audio_on is not supported by the device.";
                    break;
                // 400025 and 400028 both concern two-way audio support; 400028 reports that the
                // device lacks full duplex and the system also lacks half duplex.
                case 400028:
                    errorString = "The full duplex two-way audio is not supported by the device. Half duplex two-way audio is also not supported by the system.";
                    break;
                case 400029:
                    errorString = "Uninitialized or resource is released.";
                    break;
                case 400030:
                    errorString = "json analysis exception";
                    break;
                case 400031:
                    errorString = "400031 : Network exception";
                    break;
                case 400032:
                    errorString = "The device information is empty.";
                    break;
                case 400033:
                    errorString = "File save failed";
                    break;
                case 400034:
                    errorString = "Streaming timed out. Bad network. Try again.";
                    break;
                // 400035 and 400036 separate an encrypted device that needs a verification code
                // from a verification code that was wrong, so a caller that prompts for the code
                // can branch on these two values.
                case 400035:
                    errorString = "The device is encrypted. Verification code is required.";
                    break;
                case 400036:
                    errorString = "Play verification code error.";
                    break;
                case 400037:
                    errorString = "Surface view error. Please try after some time.";
                    break;
                // 400100 and 400200 both return a code-prefixed "Unknown Error", differing only in
                // the prefix; 400300 reports a memory overflow.
                case 400100:
                    errorString = "400100 : Unknown Error";
                    break;
                case 400200:
                    errorString = "400200 : Unknown Error";
                    break;
                case 400300:
                    errorString = "Memory overflow";
                    break;
                // 400901 to 400905 are the last listed codes. 400901 tells the integrating app to
                // prompt the user, and 400905 states that live view and two-way audio are blocked
                // by the privacy mask; both are returned as text only.
                case 400901:
                    errorString = "The device is offline. Prompt the user.";
                    break;
                case 400902:
                    errorString = "Accesstoken exception or is invalid.";
                    break;
                case 400903:
                    errorString = "Terminal binding is enabled and only specified device login is allowed.";
                    break;
                case 400904:
                    errorString = "The device is in two-way audio_on.";
                    break;
                case 400905:
                    errorString = "The privacy mask is enabled by the device. Live view, two-way audio on is not allowed.";
                    break;
                // Every unlisted value, including 0, negative numbers and gaps inside listed
                // ranges such as 110009, ends here without an assignment, so errorString keeps its
                // initial empty string.
                default:
                    break;
            }
        }
        catch(Exception ex)
        {
            // Logs through the videogo LogUtil debug channel under the tag "Error Occured", with
            // the exception's string form appended to a fixed prefix; nothing is rethrown, so
            // callers never see the exception.
            LogUtil.debugLog( "Error Occured", "EzvizError Exception: "+ex);
            // Resets the result to the empty string, so a failure inside the try block returns the
            // same value as an unknown code and never a partly chosen message.
            errorString = "";
        }
        // Single exit point: the value is either the literal chosen by the matching case or the
        // empty string, and it is never null because the initial value and every assignment are
        // non-null literals.
        return errorString;
    }
}
