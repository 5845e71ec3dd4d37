/*
 * Checked exception that carries a numeric event code from 1 to 37 in eventCode and uses that
 * code's log template as its message. getMessage returns the template as written, including any %s
 * placeholders. Handlers can branch on eventCode without parsing the text.
 */
package feedback;

import checks.ArgumentChecks;

public final class FeedbackLogException extends Exception {
    public final int eventCode;

    public FeedbackLogException(int eventCode, String message) {
        // The template is chosen before the field is set because super must run first; messageFor
        // is static so it can be called at that point.
        super(messageFor(eventCode));
        this.eventCode = eventCode;
    }

    private static String messageFor(int eventCode) {
        // The code goes to ArgumentChecks.checkEnumArgument under the name "event" before any
        // template is picked.
        ArgumentChecks.checkEnumArgument(eventCode, "event");
        // For example, code 9 gives "Sync campaigns count = %s", and code 15 gives a template with
        // three placeholders.
        switch (eventCode) {
            case 1:
                return "Initializing %s ver %s";
            case 2:
                return "Use server: %s";
            case 3:
                return "Use credentials: %s";
            case 4:
                return "Use language: %s";
            // Several codes, among them 5, 6, 7, 8, 17, 34 and 37, have templates with no
            // placeholder.
            case 5:
                return "Ready";
            case 6:
                return "Device blocked by feature toggle";
            case 7:
                return "Device feature toggle checking successfully";
            case 8:
                return "Device feature toggle checking failure, use default policy";
            case 9:
                return "Sync campaigns count = %s";
            case 10:
                return "Campaign id:%s, priority:%s, name:%s";
            case 11:
                return "Attempt starting: %s";
            case 12:
                return "Using attributes: %s";
            case 13:
                return "Started: %s";
            case 14:
                return "Finished: %s";
            case 15:
                return "Terminated %s:, terminatedPage: %s, totalPages: %s";
            case 16:
                return "Not found: %s";
            case 17:
                return "Candidate not selected";
            case 18:
                return "Candidate selected: campaignId = %s";
            case 19:
                return "Found: %s candidates";
            case 20:
                return "Can't start: %s, global delay = %s, current = %s";
            case 21:
                return "Can't start: %s, skip counts = %s, left counts = %s";
            case 22:
                return "Can't start: %s, other campaign is started";
            // Codes 20 to 26 all begin with "Can't start" except 23, which reports a delayed start
            // instead.
            case 23:
                return "Delayed start: %s, after %s seconds";
            case 24:
                return "Can't start: %s, already started";
            case 25:
                return "Can't start: %s, attributes not valid";
            case 26:
                return "Can't start: %s, attributes is: %s ";
            case 27:
                return "Send START: %s";
            case 28:
                return "Send RESULTS: %s";
            case 29:
                return "Send SCREENSHOT: %s";
            case 30:
                return "Event fields(%s): %s";
            case 31:
                return "Retry send after : %s sec";
            case 32:
                return "Exception: %s";
            case 33:
                return "Retry count: %s";
            case 34:
                return "Dequeue onError";
            case 35:
                return "Launched in the wrong process: %s";
            case 36:
                // This is the only template whose placeholder sits inside escaped double quotes.
                return "AppId is wrong: \"%s\". Please set its correct value";
            case 37:
                return "Can't start: Activity not present";
            // Any code outside 1 to 37 lands here, and throwing null raises a
            // NullPointerException, so no exception object is created for such a code.
            default:
                throw null;
        }
    }
}
