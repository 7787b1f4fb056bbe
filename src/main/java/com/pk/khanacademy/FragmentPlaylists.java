/*
 * Shows the playlists page: when a pro check passes it keeps every playlist in static fields and
 * swaps three child fragments in playlistContainer (a grid of playlists, the videos of one
 * playlist, and a new/edit form); otherwise it shows an upgrade screen that does not scroll.
 * Playlists move between these fragments only as Bundle arguments with flat keys, written by the
 * newInstance methods and read back by loadPlaylists or loadBundle. The nested fragments reach the
 * page through static calls such as switchFragment, deletePlaylist, getValues and setError, so
 * those calls need a pro onStart to have set fm and the header views first. Each change runs
 * joinUpdatePlaylists, rewrites the Playlists array, then calls updatePlaylists, whose thread
 * orders the array by ID and hands it to ActivityMain.updatePlaylists. Every start also runs a
 * thread that adds one dashboard card about playlists.
 */
package com.pk.khanacademy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Almost all page state is static, so every instance of this fragment and all three nested
 * fragments share one playlist array, one set of header views and one child fragment manager.
 */
public class FragmentPlaylists extends Fragment {

    // Initialize Variables
    public static Thread updatePlaylistsThread;
    /**
     * Null until the first start. onStart makes a new card thread only when none exists yet or the
     * last one has finished, so two card threads never run at once.
     */
    public static Thread playlistCardThread;
    /**
     * Set by each pro onStart. The save thread passes it to ActivityMain.updatePlaylists, so a
     * save needs a pro start to have run first.
     */
    static Context cntxt;

    /**
     * The session's playlists, shared by every static method and the save thread.
     * orderPlaylistsByID and deletePlaylist leave each playlist at the index equal to its ID, and
     * the edit branch of createPlaylist indexes by ID directly.
     */
    static Playlist[] Playlists;
    /**
     * The pro page's child fragment manager. onStart compares it with getChildFragmentManager to
     * tell a new page from a restart of the same one, and every page switch begins its transaction
     * on it.
     */
    static FragmentManager fm;
    /**
     * Holds only the most recent transaction; each switch begins a new one and commits it at once.
     */
    static FragmentTransaction transaction;

    /**
     * The fragment last created for each page; each switch builds a new one, so no state carries
     * over from the previous visit.
     */
    static Fragment fragList;
    static Fragment fragVideoList;
    static Fragment fragNew;

    /**
     * Set only when the pro layout is inflated. Every page switch rewrites the title, the back
     * button's visibility and the action button's text and background.
     */
    static TextView Title;
    static LinearLayout btnBack;
    static Button btnAction;
    // Page 0 = Playlist List, Page 1 = Selected Playlist, Page 2 = Playlist New/Edit
    static int currentPage;
    /**
     * Back presses counted on the list page: at 0 a press warns and counts, at 1 it finishes the
     * activity. onBackPressed, deletePlaylist and a new page reset it to 0.
     */
    static int backPress;
    /**
     * ID of the playlist last opened through switchFragment; the action button on page 1 looks it
     * up to open the edit form for that playlist.
     */
    static int lastPlaylistID;

    /**
     * Number of playlists read from the arguments at a new page's start; the card thread picks a
     * random index below it.
     */
    static int Count;

    /**
     * Views of the free layout; they stay null when the pro layout is used.
     */
    ScrollView Scroll;
    Button getPro;

    /**
     * Creates the fragment
     * <p/>
     * This is where the initial data for the fragment is set up.
     * This passes in an array of playlists, which it sends off
     * into a string and then stores in a pass-able bundle.
     */
    public static final FragmentPlaylists newInstance(Playlist[] p) {

        // Rebuild Fragment
        FragmentPlaylists f = new FragmentPlaylists();
        // Each playlist becomes six keys "Playlist_<n>_<field>" and each of its first getVideos()
        // tutorials eight keys "Playlist_<n>_Tutorial_<y>_<field>". For example, the name of the
        // third tutorial of the second playlist goes under "Playlist_1_Tutorial_2_Name".
        // loadPlaylists reads exactly these keys, so a key change must be made in both.
        Bundle bdl = new Bundle();
        // Counts the playlists written and ends equal to p.length; it is stored under "Count",
        // which loadPlaylists uses to size its array.
        int Count = 0;

        // Load arrays into Bundle
        for (int x = 0; x < p.length; x++) {
            // Create basic Playlist strings/integer arrays
            bdl.putString("Playlist_" + Count + "_Name", p[x].getName());
            bdl.putString("Playlist_" + Count + "_Description", p[x].getDescription());
            bdl.putInt("Playlist_" + Count + "_ID", p[x].getID());
            bdl.putInt("Playlist_" + Count + "_Videos", p[x].getVideos());
            bdl.putInt("Playlist_" + Count + "_Icon", p[x].getIcon());
            bdl.putInt("Playlist_" + Count + "_Color", p[x].getColor());

            // Add Tutorials as Strings into arrays
            if (p[x].getVideos() > 0) {
                // Get tutorials array
                Tutorial[] playVids = p[x].getContent();
                // Loop through Tutorials
                for (int y = 0; y < p[x].getVideos(); y++) {
                    // Add each tutorial to bundle
                    bdl.putString("Playlist_" + Count + "_Tutorial_" + y + "_Category", playVids[y].getCategory());
                    bdl.putString("Playlist_" + Count + "_Tutorial_" + y + "_Description", playVids[y].getDescription());
                    bdl.putString("Playlist_" + Count + "_Tutorial_" + y + "_ID", playVids[y].getID());
                    bdl.putString("Playlist_" + Count + "_Tutorial_" + y + "_Name", playVids[y].getName());
                    bdl.putString("Playlist_" + Count + "_Tutorial_" + y + "_Subject", playVids[y].getSubject());
                    bdl.putString("Playlist_" + Count + "_Tutorial_" + y + "_Topic", playVids[y].getTopic());
                    // The two flags are written as booleans, so a key missing on reading comes
                    // back as false.
                    bdl.putBoolean("Playlist_" + Count + "_Tutorial_" + y + "_Seen", playVids[y].getSeen());
                    bdl.putBoolean("Playlist_" + Count + "_Tutorial_" + y + "_Downloaded", playVids[y].getDownloaded());
                }
            }
            // Next Playlist
            Count++;
        }
        // Store final Count in bundle & pass it on
        bdl.putInt("Count", Count);
        // The arguments stay with the fragment, and a new pro page rebuilds Playlists from them in
        // onStart.
        f.setArguments(bdl);
        return f;
    }

    /**
     * This is ran when the view is created. This inflates the layout
     * for the pro or free version and sets up the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The free layout is inflated first and is replaced only when the pro check passes, so it
        // is what shows in every other case.
        View view = inflater.inflate(R.layout.fragment_playlists_free, container, false);
        // Enables the options menu so onCreateOptionsMenu runs and can clear it while this page is
        // shown.
        setHasOptionsMenu(true);

        // If the pro version is installed do PRO stuff!
        if (Data.isProInstalled(getActivity()) == true) {

            // The pro layout replaces the free one; the free view built above is dropped.
            view = inflater.inflate(R.layout.fragment_playlists, container, false);

            // These static fields are set again on each view creation, so the static switch
            // methods always act on the newest header views.
            Title = (TextView) view.findViewById(R.id.txtTitle);
            btnBack = (LinearLayout) view.findViewById(R.id.btnBack);
            btnAction = (Button) view.findViewById(R.id.btnAction);

        } else {
            // If the pro version is NOT installed do FREE stuff!
            Scroll = (ScrollView) view.findViewById(R.id.Scroll);
            // Only the free layout's views are looked up here; the pro header fields keep whatever
            // they held before.
            getPro = (Button) view.findViewById(R.id.getPro);
        }

        return view;
    }

    @Override
    public void onStart() {
        // The pro check is repeated here instead of stored, so it must agree with the one in
        // onCreateView or the fields this branch uses may be null.
        super.onStart();


        // If the pro version is installed do PRO stuff!
        if (Data.isProInstalled(getActivity()) == true) {

            // Stored for the save thread, which has no view of its own.
            cntxt = getActivity();
            // Only a new page loads the playlists from its arguments and shows the list. A restart of
            // this one, such as the return from the video screen, keeps the page shown and the
            // playlists changed since, which the arguments do not hold.
            if (fm != getChildFragmentManager()) {
                // A new page opens on the list with no pending back press and no selected
                // playlist.
                currentPage = 0;
                backPress = 0;
                lastPlaylistID = 0;
                Count = getArguments().getInt("Count", 0);

                // loadPlaylists fills the static array from the arguments, orderPlaylistsByID then
                // puts each playlist at the index of its ID, and updatePlaylists saves that order
                // on the save thread. The order of these three steps matters, since each reads the
                // array the previous one wrote.
                Playlists = loadPlaylists(getArguments());
                Playlists = orderPlaylistsByID();
                updatePlaylists();

                // The list fragment gets its own copy of the ordered playlists through its
                // arguments.
                fragList = FragmentPlaylistList.newInstance(Playlists);

                // fm is stored here, so on the next start it equals getChildFragmentManager and
                // this block is skipped, keeping the current page.
                fm = getChildFragmentManager();
                transaction = fm.beginTransaction();
                transaction.replace(R.id.playlistContainer, fragList);
                transaction.commit();
            }

            // Listeners are set on every start, replacing earlier ones, because onCreateView may
            // have given new header views.
            btnBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The header back button always returns to the list, whichever page is shown.
                    currentPage = 0;
                    btnBack.setVisibility(View.GONE);
                    Title.setText("Playlists");
                    btnAction.setText("Add New");
                    btnAction.setBackgroundResource(R.drawable.button_purple_selector);

                    // A new list fragment is built from the current Playlists, so a save or delete
                    // made on another page shows here.
                    fragList = FragmentPlaylistList.newInstance(Playlists);

                    transaction = fm.beginTransaction();
                    // The list enters from the left and the old page leaves to the right. The last
                    // two animations apply only when a back-stack entry is popped, and none of
                    // these replacements adds one.
                    transaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right, R.anim.in_from_right, R.anim.out_to_left);
                    transaction.replace(R.id.playlistContainer, fragList);
                    transaction.commit();
                }
            });

            btnAction.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // currentPage decides what the single action button does: page 0 opens an
                    // empty form, page 1 opens the form for the open playlist, page 2 checks and
                    // saves the form.
                    if (currentPage == 0) {
                        // Currently on list of playlists

                        // Display new playlist fragment

                        currentPage = 2;
                        btnBack.setVisibility(View.VISIBLE);
                        Title.setText("New Playlist");
                        btnAction.setText("Add");
                        btnAction.setBackgroundResource(R.drawable.button_green_selector);

                        // Created without arguments, so the form's checkCurrent leaves ID at -1
                        // and the default color and icon.
                        fragNew = new FragmentPlaylistNew();

                        transaction = fm.beginTransaction();
                        transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
                        transaction.replace(R.id.playlistContainer, fragNew);
                        transaction.commit();

                    } else if (currentPage == 1) {
                        // Currently on Selected Playlist

                        // Switch to the edit/new playlist fragment and throw over the selected playlist
                        currentPage = 2;

                        // Get selected playlist from the one loaded with the selected fragment
                        Playlist p = getPlaylistByID(lastPlaylistID);

                        btnBack.setVisibility(View.VISIBLE);
                        Title.setText(p.getName());
                        btnAction.setText("Save");
                        btnAction.setBackgroundResource(R.drawable.button_green_selector);

                        // The form receives the six playlist fields but no tutorials; getValues
                        // later returns an empty content array.
                        fragNew = FragmentPlaylistNew.newInstance(p);

                        transaction = fm.beginTransaction();
                        transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
                        transaction.replace(R.id.playlistContainer, fragNew);
                        transaction.commit();

                    } else if (currentPage == 2) {
                        // Currently on New Playlist

                        // Grab/Error Check values
                        Playlist Values = FragmentPlaylistNew.getValues();
                        String Name = Values.getName();

                        // Only an empty name is refused; a name of spaces has length of at least 1
                        // and is accepted. The page stays on the form and the error text is shown.
                        if (Name.length() < 1) {
                            FragmentPlaylistNew.setError("Please input a name!");
                        } else {
                            // All is well!
                            currentPage = 0;
                            // A new form carries ID -1, which matches no ID made by generateID
                            // because that counts up from 0, so createPlaylist appends; an edit
                            // form carries the playlist's own ID and the playlist is changed in
                            // place.
                            createPlaylist(Values);
                            btnBack.setVisibility(View.GONE);
                            Title.setText("Playlists");
                            btnAction.setText("Create New");
                            btnAction.setBackgroundResource(R.drawable.button_purple_selector);

                            // The list is rebuilt after createPlaylist so it shows the saved
                            // change.
                            fragList = FragmentPlaylistList.newInstance(Playlists);

                            transaction = fm.beginTransaction();
                            transaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right, R.anim.in_from_right, R.anim.out_to_left);
                            transaction.replace(R.id.playlistContainer, fragList);
                            transaction.commit();
                        }
                    }
                }
            });
        } else {
            // If the pro version is NOT installed do FREE stuff!

            getPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store entry of the pro package through an ACTION_VIEW intent with
                    // a market URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pk.khanacademy.pro"));
                    getActivity().startActivity(intent);
                }
            });

            // Returning true from onTouch consumes every touch event on the scroll view before its
            // own handling runs, so it never scrolls.
            Scroll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true; // Do nothing, don't scroll but allow pressing buttons :)
                }
            });
        }


        // Start Dashboard Card Thread
        if (playlistCardThread == null) {
            // Initiate Thread
            initializePlaylistCardThread();
            // First start: the thread is created and started.
            playlistCardThread.start();
        } else if (!playlistCardThread.isAlive()) {
            // Initiate Thread
            initializePlaylistCardThread();
            // A Thread object cannot be started twice, so a finished card thread is replaced by a
            // new object before starting; a live one is left running and this start adds no card.
            playlistCardThread.start();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item already in the menu, including any the activity added, so this page
        // shows no options.
        menu.clear();
    }

    /**
     * Handles the custom back button
     * <p/>
     * This handles the back button while the playlist fragment
     * is loaded. If on selected playlist page (list of videos or
     * edit/create), this will back out to the default list page.
     * If on the default list page, this will exit the application.
     * You must click the button twice to exit the application.
     */
    public static void onBackPressed(Context context) {

        // Static so the activity can forward its back presses here. Pages 1 and 2 return to the
        // list; page 0 counts toward leaving. It needs fm and the header views from a pro onStart.
        if (currentPage == 1 || currentPage == 2) {
            // Reload default list view
            currentPage = 0;
            // Leaving a playlist or the form resets the count, so the first press after returning
            // to the list only warns again.
            backPress = 0;
            btnBack.setVisibility(View.GONE);
            Title.setText("Playlists");
            btnAction.setText("Add New");
            btnAction.setBackgroundResource(R.drawable.button_purple_selector);

            fragList = FragmentPlaylistList.newInstance(Playlists);

            transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right, R.anim.in_from_right, R.anim.out_to_left);
            transaction.replace(R.id.playlistContainer, fragList);
            transaction.commit();

        } else {
            // Exit application
            if (backPress < 1) {
                // First press on the list: a short toast and the count goes to 1. The next press
                // on page 0 casts context to Activity and finishes it, so callers must pass an
                // Activity.
                Toast.makeText(context, "Press back once more to exit", Toast.LENGTH_SHORT).show();
                backPress++;
            } else {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Loads the playlists from default bundle (passed over from main activity)
     * <p/>
     * This will load all of the playlists from the bundle.
     */
    public static Playlist[] loadPlaylists(Bundle args) {

        // Get number of available playlists
        int Count = args.getInt("Count", 0);
        // The static Playlists field is assigned as well as returned, so every call, including the
        // one in FragmentPlaylistList.onCreateView, replaces the shared array. A missing or zero
        // "Count" gives an empty array.
        Playlists = new Playlist[Count];

        // Load playlists from strings in bundle
        // We only need to load if count is greater than 0
        if (Count > 0) {
            // Loop through each Playlist
            for (int x = 0; x < Count; x++) {

                // Missing keys come back as null for strings and 0 for ints, so a short bundle
                // yields playlists with null text and ID 0 instead of an error.
                String Name = args.getString("Playlist_" + x + "_Name");
                String Description = args.getString("Playlist_" + x + "_Description");
                int ID = args.getInt("Playlist_" + x + "_ID");
                int Videos = args.getInt("Playlist_" + x + "_Videos");
                int Icon = args.getInt("Playlist_" + x + "_Icon");
                int Color = args.getInt("Playlist_" + x + "_Color");
                // Sized by the stored video count; with 0 videos the array is empty and the
                // tutorial loop is skipped.
                Tutorial[] playVids = new Tutorial[Videos];

                // Get Videos from bundle (if applicable)
                if (Videos > 0) {

                    for (int y = 0; y < Videos; y++) {
                        String Category = args.getString("Playlist_" + x + "_Tutorial_" + y + "_Category");
                        String tutorialDescription = args.getString("Playlist_" + x + "_Tutorial_" + y + "_Description");
                        String tutorialID = args.getString("Playlist_" + x + "_Tutorial_" + y + "_ID");
                        String tutorialName = args.getString("Playlist_" + x + "_Tutorial_" + y + "_Name");
                        String Subject = args.getString("Playlist_" + x + "_Tutorial_" + y + "_Subject");
                        String Topic = args.getString("Playlist_" + x + "_Tutorial_" + y + "_Topic");

                        boolean Seen = args.getBoolean("Playlist_" + x + "_Tutorial_" + y + "_Seen");
                        boolean Downloaded = args.getBoolean("Playlist_" + x + "_Tutorial_" + y + "_Downloaded");

                        // Constructor order is category, description, ID, name, subject, topic,
                        // seen, downloaded, matching the keys written by the newInstance methods.
                        playVids[y] = new Tutorial(Category, tutorialDescription, tutorialID, tutorialName, Subject, Topic, Seen, Downloaded);
                    }
                }

                // Create playlist from data
                Playlists[x] = new Playlist(Name, Description, ID, Videos, Icon, Color, playVids);

            }
        }
        // Same array object as the static Playlists at return.
        return Playlists;
    }

    /**
     * Create a new playlist. This can also edit existing.
     * <p/>
     * This will load the name, description, color, and icon of
     * the new/editing playlist to either create it or save it.
     * A new playlist gets a generated ID. If a playlist with the
     * given ID already exists, it is edited instead.
     */
    public void createPlaylist(Playlist Values) {
        // A save still running would put its older copy back over this change, so it ends first.
        joinUpdatePlaylists();

        // If a playlist with this ID already exists, then it's an edit.
        if (getPlaylistByID(Values.getID()) == null) {
            // Its new
            Playlist[] temp = new Playlist[Playlists.length + 1];

            // The new array is one longer; each existing playlist is copied into a new Playlist
            // object that shares the old content array, and the new playlist takes the last slot.
            for (int x = 0; x < Playlists.length; x++) {
                // Copy playlists over
                temp[x] = new Playlist(Playlists[x].getName(), Playlists[x].getDescription(), Playlists[x].getID(), Playlists[x].getVideos(), Playlists[x].getIcon(), Playlists[x].getColor(), Playlists[x].getContent());
            }

            // The form's ID is replaced by generateID, the lowest unused ID. With IDs 0, 1 and 2,
            // generateID returns 3 and the new playlist sits at index 3, matching its ID. Videos
            // and content come from getValues: 0 and an empty array for a new form.
            temp[Playlists.length] = new Playlist(Values.getName(), Values.getDescription(), generateID(), Values.getVideos(), Values.getIcon(), Values.getColor(), Values.getContent());
            // Replaces the shared array in one assignment, after the save thread has been joined
            // above.
            Playlists = temp;
        } else {
            // It's being edited
            Playlists[Values.getID()].setName(Values.getName());
            // The edit indexes the array by ID, which finds the right playlist while index equals
            // ID. Only name, description, icon and color change; the video count and tutorials
            // stay as they were.
            Playlists[Values.getID()].setDescription(Values.getDescription());
            Playlists[Values.getID()].setIcon(Values.getIcon());
            Playlists[Values.getID()].setColor(Values.getColor());
        }

        // Save Playlists
        updatePlaylists();
    }

    /**
     * This generates/returns an unused ID for a playlist.
     * <p/>
     * This will loop through all playlists until it finds a unused
     * ID for the playlist being created.
     */
    public int generateID() {
        // Candidate ID, counted up from 0.
        int Count = 0;

        // Get pre-loaded playlists
        List<Integer> takenIDs = new ArrayList<>();

        // Get currently taken IDs
        for (int x = 0; x < Playlists.length; x++) {
            // IDs are boxed into the list, so contains below compares by value.
            takenIDs.add(Playlists[x].getID());
        }

        // Until the ID = unused, increase ID checker.
        while (takenIDs.contains(Count)) {
            // Stops at the smallest ID not taken. Example: taken IDs 0, 1 and 3 give 2; no
            // playlists give 0.
            Count++;
        }

        return Count;
    }

    /**
     * This returns a Playlist by the passed ID
     * <p/>
     * This is a simple compare between the passed ID and the ID's
     * of each playlist. As soon as one is found, this loop will
     * break and return the playlist. If one isn't found, it will
     * return null.
     */
    public static Playlist getPlaylistByID(int i) {
        // Linear search that returns the first match, so with duplicate IDs the lower index wins.
        // Returns null when no playlist matches or the array is empty.
        for (int x = 0; x < Playlists.length; x++) {
            if (Playlists[x].getID() == i) {
                return Playlists[x];
            }
        }
        return null;
    }

    /**
     * Sort playlists by ID for easy access.
     * <p/>
     * This will take the current playlists and place each one at
     * the index matching its ID. The IDs will still be the same.
     */
    public static Playlist[] orderPlaylistsByID() {

        // Requires the IDs to be exactly 0 to length-1: slot x takes the playlist whose ID is x.
        // Example: IDs stored as 2, 0, 1 give slot 0 from index 1, slot 1 from index 2 and slot 2
        // from index 0. An ID outside that range leaves some slot with no match.
        Playlist[] temp = new Playlist[Playlists.length];
        for (int x = 0; x < Playlists.length; x++) {
            // Order by ID
            if (Playlists[x].getID() == x) {
                // Already in place: copied as it is.
                temp[x] = new Playlist(Playlists[x].getName(), Playlists[x].getDescription(), Playlists[x].getID(), Playlists[x].getVideos(), Playlists[x].getIcon(), Playlists[x].getColor(), Playlists[x].getContent());
            } else {
                // Otherwise the playlist with ID x is found by search and copied into slot x.
                Playlist p = getPlaylistByID(x);
                temp[x] = new Playlist(p.getName(), p.getDescription(), p.getID(), p.getVideos(), p.getIcon(), p.getColor(), p.getContent());
            }
        }

        // A new array of new Playlist objects, which share their content arrays with the old ones;
        // callers assign it back to Playlists.
        return temp;
    }

    /** Waits for a save that is still running. */
    static void joinUpdatePlaylists() {
        // Blocks the calling thread, here the UI thread from a button handler, until the save
        // thread ends. An interrupt ends the wait early and is dropped without a record.
        try {
            if (updatePlaylistsThread != null)
                updatePlaylistsThread.join();
        } catch (InterruptedException e) {
        }
    }

    /**
     * Saves all playlists from this session.
     * <p/>
     * This runs a background thread that orders the playlists and
     * hands them to ActivityMain to be stored.
     */
    public static void updatePlaylists() {
        // Update Playlists
        if (updatePlaylistsThread == null) {
            // Initiate Thread
            initializeUpdatePlaylistsThread();
            // First save of the process: the thread is created and started.
            updatePlaylistsThread.start();
        } else if (!updatePlaylistsThread.isAlive()) {
            // Initiate Thread
            initializeUpdatePlaylistsThread();
            // A running save is not restarted, so a change made while it runs is written only by a
            // later call. createPlaylist and deletePlaylist join first, so their call always finds
            // the thread finished and starts a fresh save.
            updatePlaylistsThread.start();
        }
    }

    /**
     * Switch Fragment Pages
     * <p/>
     * This will switch the fragment pages. It opens the playlist that is
     * clicked on. Sets the page to 1 (selected playlist).
     */
    public static void switchFragment(Context context, Playlist p) {
        // Open Playlist
        currentPage = 1;

        // Set up last clicked playlist
        lastPlaylistID = p.getID();

        // Update UI
        btnBack.setVisibility(View.VISIBLE);
        // The header now shows the playlist's name and an Edit button, and currentPage 1 makes
        // btnAction open the form for lastPlaylistID.
        Title.setText(p.getName());
        btnAction.setText("Edit");
        btnAction.setBackgroundResource(R.drawable.button_green_selector);

        // The video page gets this playlist's tutorials through its arguments, copied from the
        // item that was clicked.
        fragVideoList = FragmentPlaylistVideoList.newInstance(p);

        transaction = fm.beginTransaction();
        // The video page enters from the right and the list leaves to the left, the reverse of the
        // return to the list.
        transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
        transaction.replace(R.id.playlistContainer, fragVideoList);
        transaction.commit();
    }

    /**
     * Delete Playlist
     * <p/>
     * This will delete the specified playlist (with the appropriate ID).
     * Then it saves the playlists afterwards. This will most likely be ran
     * from the FragmentPlaylistNew.
     */
    public static void deletePlaylist(int ID) {
        // A save still running would put its older copy back over this change, so it ends first.
        joinUpdatePlaylists();

        // Precondition: exactly one playlist has this ID, because the new array is one shorter and
        // receives every other playlist. Each kept playlist takes its new index as ID, so the IDs stay
        // 0 to length-1 as orderPlaylistsByID and the ID lookups need. With three playlists and ID 1,
        // temp has length 2 and ends up holding the old IDs 0 and 2 as 0 and 1.
        Playlist[] temp = new Playlist[Playlists.length - 1];

        // Next free slot in temp and also the new ID of the playlist placed there.
        int count = 0;
        for (int x = 0; x < Playlists.length; x++) {
            if (Playlists[x].getID() != ID) {
                temp[count] = new Playlist(Playlists[x].getName(), Playlists[x].getDescription(), count, Playlists[x].getVideos(), Playlists[x].getIcon(), Playlists[x].getColor(), Playlists[x].getContent());
                count++;
            }
        }

        // clone gives a new array holding the same Playlist objects as temp.
        Playlists = temp.clone();
        // Saved before the page is reset; the join at the top ensures this starts a new save
        // thread.
        updatePlaylists();

        // Refresh/Override current page
        currentPage = 0;
        // Whichever page called, the view returns to the list; the form's Delete button calls this
        // with the form's ID.
        backPress = 0;
        btnBack.setVisibility(View.GONE);
        Title.setText("Playlists");
        btnAction.setText("Add New");
        btnAction.setBackgroundResource(R.drawable.button_purple_selector);

        // The list is rebuilt from the shortened array, so the renumbered IDs are what its items
        // carry.
        fragList = FragmentPlaylistList.newInstance(Playlists);

        transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right, R.anim.in_from_right, R.anim.out_to_left);
        transaction.replace(R.id.playlistContainer, fragList);
        transaction.commit();
    }

    /**
     * Playlist List
     * <p/>
     * Shows all playlists in a grid. Clicking one opens it.
     */
    public static class FragmentPlaylistList extends Fragment {

        /**
         * Grid of playlist tiles and the panel shown instead when there are none.
         */
        GridView grid;
        LinearLayout noPlaylists;
        /**
         * Final, so the adapter keeps the same list object; onStart refills it in place.
         */
        final List<Playlist> listOfItems = new ArrayList<>();

        /**
         * Read from the "Count" argument; bounds the loop in onStart and equals the length of the
         * loaded array.
         */
        int playlistCount;
        /**
         * This instance field hides the outer static Playlists inside this class and holds this
         * fragment's own copy from its arguments.
         */
        Playlist[] Playlists;

        /**
         * Writes the same keys as FragmentPlaylists.newInstance, but loops over the whole content
         * array instead of getVideos(); loadPlaylists reads only the first Videos tutorials of
         * each playlist.
         */
        public static final FragmentPlaylistList newInstance(Playlist[] p) {

            // Rebuild Fragment
            FragmentPlaylistList f = new FragmentPlaylistList();
            Bundle bdl = new Bundle();
            // Counts the playlists written; stored under "Count" at the end.
            int Count = 0;

            // Load arrays into Bundle
            for (int x = 0; x < p.length; x++) {
                // Create basic Playlist strings/integer arrays
                bdl.putString("Playlist_" + Count + "_Name", p[x].getName());
                bdl.putString("Playlist_" + Count + "_Description", p[x].getDescription());
                bdl.putInt("Playlist_" + Count + "_ID", p[x].getID());
                bdl.putInt("Playlist_" + Count + "_Videos", p[x].getVideos());
                bdl.putInt("Playlist_" + Count + "_Icon", p[x].getIcon());
                bdl.putInt("Playlist_" + Count + "_Color", p[x].getColor());

                // getContent must not be null, since its length is read directly.
                Tutorial[] t = p[x].getContent();

                for (int y = 0; y < t.length; y++) {
                    // Create basic Tutorial strings/integer arrays
                    bdl.putString("Playlist_" + Count + "_Tutorial_" + y + "_Category", t[y].getCategory());
                    bdl.putString("Playlist_" + Count + "_Tutorial_" + y + "_Description", t[y].getDescription());
                    bdl.putString("Playlist_" + Count + "_Tutorial_" + y + "_ID", t[y].getID());
                    bdl.putString("Playlist_" + Count + "_Tutorial_" + y + "_Name", t[y].getName());
                    bdl.putString("Playlist_" + Count + "_Tutorial_" + y + "_Subject", t[y].getSubject());
                    bdl.putString("Playlist_" + Count + "_Tutorial_" + y + "_Topic", t[y].getTopic());
                    bdl.putBoolean("Playlist_" + Count + "_Tutorial_" + y + "_Seen", t[y].getSeen());
                    bdl.putBoolean("Playlist_" + Count + "_Tutorial_" + y + "_Downloaded", t[y].getDownloaded());
                }

                // Next...
                Count++;
            }

            // The count is written after the loop, so it equals p.length.
            bdl.putInt("Count", Count);

            // Pass over Playlists
            f.setArguments(bdl);
            return f;
        }

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_playlists_list, container, false);

            // Read again from the same arguments loadPlaylists uses, so both agree on how many
            // playlists there are.
            playlistCount = getArguments().getInt("Count", 0);
            // This also replaces the outer static Playlists with this fragment's copy, because
            // loadPlaylists assigns that field.
            Playlists = FragmentPlaylists.loadPlaylists(getArguments());

            grid = (GridView) view.findViewById(R.id.GridView);
            noPlaylists = (LinearLayout) view.findViewById(R.id.NoPlaylists);

            // Runs after both views are found, since checkIfEmpty changes their visibility.
            checkIfEmpty();
            return view;
        }

        public void onStart() {
            super.onStart();

            // Each playlist is copied into the adapter's list, and a click position indexes the
            // same list. The list outlives a stop, so it is cleared before each start fills it.
            listOfItems.clear();
            for (int x = 0; x < playlistCount; x++) {
                // A new Playlist object per item, sharing the content array; the adapter's items
                // are not the objects held in the static array.
                listOfItems.add(new Playlist(Playlists[x].getName(), Playlists[x].getDescription(), Playlists[x].getID(), Playlists[x].getVideos(), Playlists[x].getIcon(), Playlists[x].getColor(), Playlists[x].getContent()));
            }

            // Sets up ListView Adapter
            PlaylistListAdapter adapter = new PlaylistListAdapter(getActivity(), listOfItems);
            // A new adapter on each start, built over the refilled list.
            grid.setAdapter(adapter);

            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // position indexes listOfItems in adapter order, which is the order of the
                    // loaded array.
                    Playlist p = listOfItems.get(position);

                    // Open Playlist
                    FragmentPlaylists.switchFragment(getActivity(), p);
                }
            });
        }

        /**
         * Only ever hides the grid; with one or more playlists the layout's own visibility is left
         * unchanged.
         */
        public void checkIfEmpty() {
            // Check to see if the folders layout should be hidden/shown
            if (playlistCount < 1) {
                // With zero playlists the grid gives way to the empty panel.
                grid.setVisibility(View.GONE);
                noPlaylists.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The list adapter for creating views for playlists
         * <p/>
         * This allows of the creation of the Playlist view. It
         * loads in basic information such as the grid and puts
         * it into a ViewHolder for the current time/session.
         */
        public class PlaylistListAdapter extends BaseAdapter {

            /**
             * Context used to inflate item views and read colors; the list is shared with the
             * fragment, which refills it before each new adapter.
             */
            private Context context;
            private List<Playlist> listItem;

            public PlaylistListAdapter(Context context, List<Playlist> listItem) {
                this.context = context;
                this.listItem = listItem;
            }

            @Override
            public int getCount() {
                // Size of the shared list, which is filled before the adapter is set.
                return listItem.size();
            }

            @Override
            public Object getItem(int position) {
                return listItem.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Position doubles as item ID; no stable IDs are kept.
                return position;
            }

            /**
             * Refresh/Reload and create playlist grid items
             * <p/>
             * Grab the playlist information and sets it into a view through a view holder.
             * This is the view that will be used in the list of playlists.
             */
            public View getView(int position, View view, ViewGroup viewGroup) {

                // Get Layout
                ViewHolder holder;
                // A non-null view is a recycled tile whose ViewHolder sits in its tag, so
                // findViewById runs only when a tile is first inflated.
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated without a parent; the grid adds it.
                    view = inflater.inflate(R.layout.fragment_playlists_list_item, null);

                    holder = new ViewHolder();

                    holder.Color = (RelativeLayout) view
                            .findViewById(R.id.Color);
                    holder.imgVideo = (ImageView) view
                            .findViewById(R.id.imgVideo);
                    holder.txtName = (TextView) view
                            .findViewById(R.id.txtTitle);
                    holder.txtDescription = (TextView) view
                            .findViewById(R.id.txtDescription);
                    holder.txtNumber = (TextView) view
                            .findViewById(R.id.txtNumber);

                    // The holder travels with the view so a recycled tile can be rebound in the
                    // else branch.
                    view.setTag(holder);
                } else {

                    holder = (ViewHolder) view.getTag();
                }

                // Pull List Item
                Playlist entry = listItem.get(position);

                // Get Strings & Colors
                String Name = entry.getName();
                String Description = entry.getDescription();
                int Number = entry.getVideos();
                int Color = entry.getColor();
                int Icon = entry.getIcon();

                // Set Text
                holder.txtName.setText(Name);
                holder.txtDescription.setText(Description);

                // Singular text only for exactly one video; 0 and every other count use the
                // plural.
                if (Number == 1) {
                    holder.txtNumber.setText("Contains " + Number + " Video");
                } else {
                    holder.txtNumber.setText("Contains " + Number + " Videos");
                }

                // Set Color
                switch (Color) {
                    // Color codes 1 to 6 pick translucent colors; any other code sets nothing, so
                    // a recycled tile keeps the color it showed before.
                    case 1:
                        holder.Color.setBackgroundColor(context
                                .getResources().getColor(
                                        R.color.black_light_transparent));
                        break;
                    case 2:
                        holder.Color.setBackgroundColor(context
                                .getResources().getColor(
                                        R.color.holo_blue_dark_transparent2));
                        break;
                    case 3:
                        holder.Color.setBackgroundColor(context
                                .getResources().getColor(
                                        R.color.holo_green_dark_transparent2));
                        break;
                    case 4:
                        holder.Color.setBackgroundColor(context
                                .getResources().getColor(
                                        R.color.holo_orange_dark_transparent2));
                        break;
                    case 5:
                        holder.Color.setBackgroundColor(context
                                .getResources().getColor(
                                        R.color.holo_purple_transparent2));
                        break;
                    case 6:
                        holder.Color.setBackgroundColor(context
                                .getResources().getColor(
                                        R.color.holo_red_dark_transparent2));
                        break;
                }

                // Set Icon
                switch (Icon) {
                    // Icon codes 1 to 6 pick a drawable; any other code leaves the previous
                    // background of a recycled tile.
                    case 1:
                        holder.imgVideo
                                .setBackgroundResource(R.drawable.icon_video);
                        break;
                    case 2:
                        holder.imgVideo
                                .setBackgroundResource(R.drawable.icon_computer_science);
                        break;
                    case 3:
                        holder.imgVideo
                                .setBackgroundResource(R.drawable.icon_humanities);
                        break;
                    case 4:
                        holder.imgVideo
                                .setBackgroundResource(R.drawable.icon_math);
                        break;
                    case 5:
                        holder.imgVideo
                                .setBackgroundResource(R.drawable.icon_science);
                        break;
                    case 6:
                        holder.imgVideo
                                .setBackgroundResource(R.drawable.icon_test_prep);
                        break;
                }

                return view;
            }
        }

        /**
         * Caches the five views of one tile.
         */
        private static class ViewHolder {
            public RelativeLayout Color;
            public ImageView imgVideo;
            public TextView txtName;
            public TextView txtDescription;
            public TextView txtNumber;
        }

    }

    /**
     * The form for a new or existing playlist. Its input fields and chosen values are static, so
     * the outer page's action button reads them through getValues and setError without a reference
     * to this fragment.
     */
    public static class FragmentPlaylistNew extends Fragment {

        // Initialize Variables
        static TextView textError;
        /**
         * Tablet preview texts; looked up only on tablets and left null otherwise.
         */
        TextView txtDescription, txtVideos;
        /**
         * Static so getValues can read the text; each onCreateView replaces them with the newest
         * form's fields.
         */
        static EditText editName, editDescription;

        /**
         * Six icon and six color buttons; exactly one of each set shows as selected after a
         * choice.
         */
        ImageButton btnIcon1, btnIcon2, btnIcon3, btnIcon4, btnIcon5, btnIcon6;
        ImageButton btnColor1, btnColor2, btnColor3, btnColor4, btnColor5, btnColor6;
        ImageView imgIcon;
        /**
         * ID is -1 for a new playlist and the edited playlist's ID otherwise; Videos carries the
         * playlist's video count through to the preview and to getValues.
         */
        static int ID, Videos;
        /**
         * Codes 1 to 6, the same mapping the two adapters use for colors and icons.
         */
        static int selectedColor, selectedIcon;
        /**
         * Delete control, wired in onStart to deletePlaylist with the current ID.
         */
        Button btnDelete;

        /**
         * Made visible by checkCurrent when the form edits an existing playlist.
         */
        LinearLayout containerDelete;

        TextView txtName;
        /**
         * Tablet preview background, colored to match the chosen color code.
         */
        RelativeLayout Color;

        /**
         * Builds an edit form for p; a form created without this method has no arguments and is a
         * new playlist.
         */
        public static final FragmentPlaylistNew newInstance(Playlist p) {

            // Rebuild Fragment
            FragmentPlaylistNew f = new FragmentPlaylistNew();
            // Capacity 6 matches the six keys put below; no tutorials are passed.
            Bundle bdl = new Bundle(6);

            bdl.putString("Playlist_Name", p.getName());
            bdl.putString("Playlist_Description", p.getDescription());
            bdl.putInt("Playlist_ID", p.getID());
            bdl.putInt("Playlist_Videos", p.getVideos());
            bdl.putInt("Playlist_Icon", p.getIcon());
            bdl.putInt("Playlist_Color", p.getColor());

            // Pass over Playlists
            f.setArguments(bdl);
            return f;
        }

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_playlists_new, container, false);

            // Static fields take the newest views, so getValues and setError act on the form
            // created last.
            textError = (TextView) view.findViewById(R.id.txtError);
            editName = (EditText) view.findViewById(R.id.editName);

            editDescription = (EditText) view.findViewById(R.id.editDescription);

            btnColor1 = (ImageButton) view.findViewById(R.id.btnColor1);
            btnColor2 = (ImageButton) view.findViewById(R.id.btnColor2);
            btnColor3 = (ImageButton) view.findViewById(R.id.btnColor3);
            btnColor4 = (ImageButton) view.findViewById(R.id.btnColor4);
            btnColor5 = (ImageButton) view.findViewById(R.id.btnColor5);
            btnColor6 = (ImageButton) view.findViewById(R.id.btnColor6);

            btnIcon1 = (ImageButton) view.findViewById(R.id.btnIcon1);
            btnIcon2 = (ImageButton) view.findViewById(R.id.btnIcon2);
            btnIcon3 = (ImageButton) view.findViewById(R.id.btnIcon3);
            btnIcon4 = (ImageButton) view.findViewById(R.id.btnIcon4);
            btnIcon5 = (ImageButton) view.findViewById(R.id.btnIcon5);
            btnIcon6 = (ImageButton) view.findViewById(R.id.btnIcon6);

            containerDelete = (LinearLayout) view.findViewById(R.id.containerDelete);
            btnDelete = (Button) view.findViewById(R.id.btnDelete);

            // Preview views are looked up only on tablets; every later use is guarded by the same
            // check, as they are null on other devices.
            if (Data.isTablet(getActivity()) == true) {
                txtName = (TextView) view.findViewById(R.id.txtTitle);
                txtDescription = (TextView) view.findViewById(R.id.txtDescription);
                txtVideos = (TextView) view.findViewById(R.id.txtVideos);
                Color = (RelativeLayout) view.findViewById(R.id.Color);
                imgIcon = (ImageView) view.findViewById(R.id.imgVideo);
            }

            // Empty values for new playlist, or get values from editable playlist
            ID = -1;
            Videos = 0;
            selectedColor = 1;
            selectedIcon = 1;

            // Defaults are set before checkCurrent, so an edit's arguments overwrite them while a
            // new form keeps ID -1, no videos, and code 1 for both color and icon.
            checkCurrent();

            return view;
        }

        public void onStart() {
            super.onStart();

            // The text watchers copy each keystroke into the tablet preview, so the preview tracks
            // the fields as typed.
            if (Data.isTablet(getActivity()) == true) {
                // Change Values
                editName.addTextChangedListener(new TextWatcher() {

                    public void afterTextChanged(Editable arg0) {
                        // Runs after every change to the name field, including the setText made by
                        // checkCurrent.
                        txtName.setText(editName.getText());
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });

                editDescription.addTextChangedListener(new TextWatcher() {

                    public void afterTextChanged(Editable arg0) {
                        // The preview description follows the description field the same way.
                        txtDescription.setText(editDescription.getText());
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
            }

            // Onclick Listeners

            // Buttons
            btnColor1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Each color button clears all six highlights, marks itself and stores its
                    // code; on tablets the preview background takes the matching translucent
                    // color, the same one the playlist grid uses for that code.
                    clearColorSelections();
                    btnColor1.setBackgroundResource(R.drawable.selected);
                    selectedColor = 1;

                    if (Data.isTablet(getActivity()) == true) {
                        Color.setBackgroundColor(getActivity().getResources().getColor(R.color.black_light_transparent));
                    }

                }
            });
            btnColor2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clearColorSelections();
                    btnColor2.setBackgroundResource(R.drawable.selected);

                    // Code 2; the pattern of the first color button repeats for codes 2 to 6.
                    selectedColor = 2;

                    if (Data.isTablet(getActivity()) == true) {
                        Color.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_dark_transparent2));
                    }
                }
            });
            btnColor3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clearColorSelections();
                    btnColor3.setBackgroundResource(R.drawable.selected);

                    selectedColor = 3;

                    if (Data.isTablet(getActivity()) == true) {
                        Color.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_green_dark_transparent2));
                    }
                }
            });
            btnColor4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clearColorSelections();
                    btnColor4.setBackgroundResource(R.drawable.selected);

                    selectedColor = 4;

                    if (Data.isTablet(getActivity()) == true) {
                        Color.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_orange_dark_transparent2));
                    }
                }
            });
            btnColor5.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clearColorSelections();
                    btnColor5.setBackgroundResource(R.drawable.selected);

                    selectedColor = 5;

                    if (Data.isTablet(getActivity()) == true) {
                        Color.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_purple_transparent2));
                    }
                }
            });
            btnColor6.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clearColorSelections();
                    btnColor6.setBackgroundResource(R.drawable.selected);

                    selectedColor = 6;

                    if (Data.isTablet(getActivity()) == true) {
                        Color.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_red_dark_transparent2));
                    }
                }
            });

            btnIcon1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Each icon button follows the same pattern as the color buttons: clear all
                    // six, mark itself, store its code and, on tablets, set the matching preview
                    // icon.
                    clearIconSelections();
                    btnIcon1.setBackgroundResource(R.drawable.selected);

                    selectedIcon = 1;

                    if (Data.isTablet(getActivity()) == true) {
                        imgIcon.setBackgroundResource(R.drawable.icon_video);
                    }
                }
            });
            btnIcon2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clearIconSelections();
                    btnIcon2.setBackgroundResource(R.drawable.selected);

                    // Code 2; the remaining icon buttons store codes 3 to 6 in the same way.
                    selectedIcon = 2;

                    if (Data.isTablet(getActivity()) == true) {
                        imgIcon.setBackgroundResource(R.drawable.icon_computer_science);
                    }

                }
            });
            btnIcon3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clearIconSelections();
                    btnIcon3.setBackgroundResource(R.drawable.selected);

                    selectedIcon = 3;

                    if (Data.isTablet(getActivity()) == true) {
                        imgIcon.setBackgroundResource(R.drawable.icon_humanities);
                    }
                }
            });
            btnIcon4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clearIconSelections();
                    btnIcon4.setBackgroundResource(R.drawable.selected);

                    selectedIcon = 4;

                    if (Data.isTablet(getActivity()) == true) {
                        imgIcon.setBackgroundResource(R.drawable.icon_math);
                    }
                }
            });
            btnIcon5.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clearIconSelections();
                    btnIcon5.setBackgroundResource(R.drawable.selected);

                    selectedIcon = 5;

                    if (Data.isTablet(getActivity()) == true) {
                        imgIcon.setBackgroundResource(R.drawable.icon_science);
                    }
                }
            });
            btnIcon6.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clearIconSelections();
                    btnIcon6.setBackgroundResource(R.drawable.selected);

                    selectedIcon = 6;

                    if (Data.isTablet(getActivity()) == true) {
                        imgIcon.setBackgroundResource(R.drawable.icon_test_prep);
                    }
                }
            });

            btnDelete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Deletes the playlist whose ID the form holds; deletePlaylist then shortens
                    // the array, renumbers the rest, saves and returns to the list.
                    deletePlaylist(ID);

                }
            });

        }

        /**
         * Resets all six color buttons to the unselected background, so the one marked afterwards
         * is the only one shown as selected.
         */
        public void clearColorSelections() {

            btnColor1.setBackgroundResource(R.drawable.layout_selector);
            btnColor2.setBackgroundResource(R.drawable.layout_selector);
            btnColor3.setBackgroundResource(R.drawable.layout_selector);
            btnColor4.setBackgroundResource(R.drawable.layout_selector);
            btnColor5.setBackgroundResource(R.drawable.layout_selector);
            btnColor6.setBackgroundResource(R.drawable.layout_selector);

        }

        /**
         * Same reset for the six icon buttons.
         */
        public void clearIconSelections() {

            btnIcon1.setBackgroundResource(R.drawable.layout_selector);
            btnIcon2.setBackgroundResource(R.drawable.layout_selector);
            btnIcon3.setBackgroundResource(R.drawable.layout_selector);
            btnIcon4.setBackgroundResource(R.drawable.layout_selector);
            btnIcon5.setBackgroundResource(R.drawable.layout_selector);
            btnIcon6.setBackgroundResource(R.drawable.layout_selector);

        }

        /**
         * Arguments exist only when the form was built by newInstance, which is the edit case; for
         * a new form nothing here runs.
         */
        public void checkCurrent() {
            // Load bundle. If null, this is a new playlist
            Bundle args = getArguments();

            if (args != null) {
                // Editting mode
                editName.setText(args.getString("Playlist_Name"));
                editDescription.setText(args.getString("Playlist_Description"));
                // The stored ID and video count come from the edited playlist and are returned
                // unchanged by getValues.
                ID = args.getInt("Playlist_ID");
                Videos = args.getInt("Playlist_Videos");
                selectedIcon = args.getInt("Playlist_Icon");
                selectedColor = args.getInt("Playlist_Color");

                if (Data.isTablet(getActivity()) == true) {
                    // TABLET
                    txtName.setText(args.getString("Playlist_Name"));
                    txtDescription.setText(args.getString("Playlist_Description"));

                    // Same singular and plural rule as the playlist grid.
                    if (Videos == 1) {
                        txtVideos.setText("Contains " + Videos + " Video");
                    } else {
                        txtVideos.setText("Contains " + Videos + " Videos");
                    }
                }

                // SET ICON
                clearIconSelections();
                // An icon code outside 1 to 6 leaves all six icon buttons unselected, since they
                // were cleared just above.
                switch (selectedIcon) {
                    case 1:
                        btnIcon1.setBackgroundResource(R.drawable.selected);

                        if (Data.isTablet(getActivity()) == true) {
                            imgIcon.setBackgroundResource(R.drawable.icon_video);
                        }
                        break;
                    case 2:
                        btnIcon2.setBackgroundResource(R.drawable.selected);

                        if (Data.isTablet(getActivity()) == true) {
                            imgIcon.setBackgroundResource(R.drawable.icon_computer_science);
                        }
                        break;
                    case 3:
                        btnIcon3.setBackgroundResource(R.drawable.selected);

                        if (Data.isTablet(getActivity()) == true) {
                            imgIcon.setBackgroundResource(R.drawable.icon_humanities);
                        }
                        break;
                    case 4:
                        btnIcon4.setBackgroundResource(R.drawable.selected);

                        if (Data.isTablet(getActivity()) == true) {
                            imgIcon.setBackgroundResource(R.drawable.icon_math);
                        }
                        break;
                    case 5:
                        btnIcon5.setBackgroundResource(R.drawable.selected);

                        if (Data.isTablet(getActivity()) == true) {
                            imgIcon.setBackgroundResource(R.drawable.icon_science);
                        }
                        break;
                    case 6:
                        btnIcon6.setBackgroundResource(R.drawable.selected);

                        if (Data.isTablet(getActivity()) == true) {
                            imgIcon.setBackgroundResource(R.drawable.icon_test_prep);
                        }
                        break;
                }

                // SET COLOR
                clearColorSelections();
                // Same for colors: an unknown code leaves every color button cleared.
                switch (selectedColor) {
                    case 1:
                        btnColor1.setBackgroundResource(R.drawable.selected);

                        if (Data.isTablet(getActivity()) == true) {
                            Color.setBackgroundColor(getActivity().getResources().getColor(R.color.black_light_transparent));
                        }
                        break;
                    case 2:
                        btnColor2.setBackgroundResource(R.drawable.selected);

                        if (Data.isTablet(getActivity()) == true) {
                            Color.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_blue_dark_transparent2));
                        }
                        break;
                    case 3:
                        btnColor3.setBackgroundResource(R.drawable.selected);

                        if (Data.isTablet(getActivity()) == true) {
                            Color.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_green_dark_transparent2));
                        }
                        break;
                    case 4:
                        btnColor4.setBackgroundResource(R.drawable.selected);

                        if (Data.isTablet(getActivity()) == true) {
                            Color.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_orange_dark_transparent2));
                        }
                        break;
                    case 5:
                        btnColor5.setBackgroundResource(R.drawable.selected);

                        if (Data.isTablet(getActivity()) == true) {
                            Color.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_purple_transparent2));
                        }
                        break;
                    case 6:
                        btnColor6.setBackgroundResource(R.drawable.selected);

                        if (Data.isTablet(getActivity()) == true) {
                            Color.setBackgroundColor(getActivity().getResources().getColor(R.color.holo_red_dark_transparent2));
                        }
                        break;
                }

                // Show Delete Button
                containerDelete.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Reads the static fields, so it reflects the form created last and needs its onCreateView
         * to have run. Content is an empty array; for a new playlist Videos is 0, so the count and
         * content agree.
         */
        public static Playlist getValues() {

            String Name = editName.getText().toString();
            String Description = editDescription.getText().toString();

            Playlist Values = new Playlist(Name, Description, ID, Videos, selectedIcon, selectedColor, new Tutorial[0]);
            return Values;
        }

        /**
         * Shows the message under the form; it stays visible until the form is created again.
         */
        public static void setError(String e) {
            textError.setVisibility(View.VISIBLE);
            textError.setText(e);
        }
    }

    /**
     * Shows the videos of one playlist in a grid and opens a tapped video in ActivityVideo.
     */
    public static class FragmentPlaylistVideoList extends Fragment {

        GridView grid;
        LinearLayout noPlaylists;
        TextView noPlaylistsTitle, noPlaylistsDescription;
        /**
         * Final, so it keeps one list object; onStart refills it in place.
         */
        final List<PlaylistVideoListItem> listOfItems = new ArrayList<>();

        // Initialize Tutorials/Playlists
        Tutorial[] Tutorials;
        /**
         * Rebuilt from the arguments by loadBundle; its color tints every video tile.
         */
        Playlist playlist;

        /**
         * Keys here carry no playlist index: "Tutorial_<x>_<field>" and "Playlist_<field>", read
         * back by loadBundle.
         */
        public static final FragmentPlaylistVideoList newInstance(Playlist p) {
            // Rebuild Fragment
            FragmentPlaylistVideoList f = new FragmentPlaylistVideoList();
            Bundle bdl = new Bundle();
            Tutorial[] t = p.getContent();
            // Loop bound is the stored count, so the content array must hold at least this many
            // tutorials.
            int numVids = p.getVideos();

            for (int x = 0; x < numVids; x++) {
                // Create basic Tutorial strings/integer arrays
                bdl.putString("Tutorial_" + x + "_Category", t[x].getCategory());
                bdl.putString("Tutorial_" + x + "_Description", t[x].getDescription());
                bdl.putString("Tutorial_" + x + "_ID", t[x].getID());
                bdl.putString("Tutorial_" + x + "_Name", t[x].getName());
                bdl.putString("Tutorial_" + x + "_Subject", t[x].getSubject());
                bdl.putString("Tutorial_" + x + "_Topic", t[x].getTopic());
                bdl.putBoolean("Tutorial_" + x + "_Seen", t[x].getSeen());
                bdl.putBoolean("Tutorial_" + x + "_Downloaded", t[x].getDownloaded());

            }

            // Create playlist strings/integer arrays
            bdl.putString("Playlist_Name", p.getName());
            bdl.putString("Playlist_Description", p.getDescription());
            bdl.putInt("Playlist_ID", p.getID());
            bdl.putInt("Playlist_Videos", p.getVideos());
            bdl.putInt("Playlist_Icon", p.getIcon());
            bdl.putInt("Playlist_Color", p.getColor());

            // Finalize
            f.setArguments(bdl);
            return f;
        }

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Reuses the playlist grid layout; checkIfEmpty rewrites its empty panel when the
            // playlist has no videos.
            View view = inflater.inflate(R.layout.fragment_playlists_list, container, false);

            grid = (GridView) view.findViewById(R.id.GridView);
            noPlaylists = (LinearLayout) view.findViewById(R.id.NoPlaylists);

            noPlaylistsTitle = (TextView) view.findViewById(R.id.NoPlaylistsTitle);
            noPlaylistsDescription = (TextView) view.findViewById(R.id.NoPlaylistsDescription);

            // loadBundle must run before checkIfEmpty and onStart, since both read Tutorials.
            loadBundle();
            checkIfEmpty();

            return view;
        }

        public void onStart() {
            super.onStart();

            // The list outlives a stop, so it is cleared before each start fills it.
            listOfItems.clear();
            for (int x = 0; x < Tutorials.length; x++) {
                // Each item takes the playlist's color code, so every video tile shows the
                // playlist color.
                listOfItems.add(new PlaylistVideoListItem(Tutorials[x].getName(), Tutorials[x].getDescription(), playlist.getColor(), Tutorials[x].getCategory(), Tutorials[x].getSubject(), Tutorials[x].getTopic()));
            }

            // Sets up ListView Adapter
            PlaylistVideoListAdapter adapter = new PlaylistVideoListAdapter(getActivity(), listOfItems);
            grid.setAdapter(adapter);

            // Perform Action on Click
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Initiate a video activity and load a specific video
                    PlaylistVideoListItem entry = listOfItems.get(position);
                    // Tutorials and listOfItems are filled in the same order, so one position
                    // indexes both.
                    String ID = Tutorials[position].getID();

                    Intent intent = new Intent(getActivity(), ActivityVideo.class);
                    // Title passed to the video screen is "<subject> > <topic>", for example "Math
                    // > Algebra".
                    intent.putExtra("Title", entry.getSub() + " > " + entry.getTop());
                    intent.putExtra("ID", ID);
                    // Started for a result with request code 1, from this child fragment.
                    startActivityForResult(intent, 1);
                }
            });
        }

        /**
         * Reads the keys written by this class's newInstance and sets both Tutorials and playlist.
         */
        public void loadBundle() {
            // Load bundle
            Bundle args = getArguments();

            // Initialize variables for the passed bundle
            String Category, ID, tDescription, Name, Subject, Topic;
            boolean Seen, Downloaded;
            String pName, pDescription;
            int pID, pVideos, pIcon, pColor;

            // Playlist
            pName = args.getString("Playlist_Name");
            pDescription = args.getString("Playlist_Description");
            pID = args.getInt("Playlist_ID");
            pVideos = args.getInt("Playlist_Videos");
            pIcon = args.getInt("Playlist_Icon");
            pColor = args.getInt("Playlist_Color");

            // Tutorial
            Tutorials = new Tutorial[pVideos];
            // pVideos sizes the loop; missing keys would give null strings and false flags rather
            // than an error.
            for (int x = 0; x < pVideos; x++) {
                Category = args.getString("Tutorial_" + x + "_Category");
                tDescription = args.getString("Tutorial_" + x + "_Description");
                ID = args.getString("Tutorial_" + x + "_ID");
                Name = args.getString("Tutorial_" + x + "_Name");
                Subject = args.getString("Tutorial_" + x + "_Subject");
                Topic = args.getString("Tutorial_" + x + "_Topic");
                Seen = args.getBoolean("Tutorial_" + x + "_Seen");
                Downloaded = args.getBoolean("Tutorial_" + x + "_Downloaded");

                Tutorials[x] = new Tutorial(Category, tDescription, ID, Name, Subject, Topic, Seen, Downloaded);
            }

            // The rebuilt playlist shares the Tutorials array just filled.
            playlist = new Playlist(pName, pDescription, pID, pVideos, pIcon, pColor, Tutorials);
        }

        /**
         * Only ever hides the grid; with videos present the layout stays as inflated.
         */
        public void checkIfEmpty() {
            // Check to see if the folders layout should be hidden/shown
            if (Tutorials.length < 1) {
                grid.setVisibility(View.GONE);
                noPlaylists.setVisibility(View.VISIBLE);
                // The shared layout's empty text is rewritten for a playlist with no videos, and
                // its second line is hidden.
                noPlaylistsTitle.setText("This playlist is empty...");
                noPlaylistsDescription.setVisibility(View.GONE);
            }
        }

        /**
         * Caches the color strip and two texts of one video tile.
         */
        private static class ViewHolder {
            public View viewColor;
            public TextView txtName;
            public TextView txtDescription;
        }

        /**
         * The list adapter for creating views for the videos of a playlist
         * <p/>
         * This allows of the creation of the video view. It
         * loads the title and description and colors the item
         * with the playlist color.
         */
        public static class PlaylistVideoListAdapter extends BaseAdapter {

            /**
             * Context used to inflate tiles and read colors; the list is shared with the fragment.
             */
            private Context context;
            private List<PlaylistVideoListItem> listItem;

            public PlaylistVideoListAdapter(Context context, List<PlaylistVideoListItem> listItem) {
                this.context = context;
                this.listItem = listItem;
            }

            @Override
            public int getCount() {
                return listItem.size();
            }

            @Override
            public Object getItem(int position) {
                return listItem.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            /**
             * Refresh/Reload and create playlist video items
             * <p/>
             * Grab the video information and sets it into a view through a view holder.
             * This is the view that will be used in the selected playlist.
             */
            public View getView(int position, View view, ViewGroup viewGroup) {

                // Entry is read before the view is bound, whether the view is new or recycled.
                PlaylistVideoListItem entry = listItem.get(position);
                // ViewHolder / ListView for Videos
                ViewHolder holder;

                // Setup ListView Layout
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated without a parent; the grid adds it.
                    view = inflater.inflate(R.layout.fragment_content_item, null);

                    holder = new ViewHolder();

                    holder.viewColor = view.findViewById(R.id.Color);
                    holder.txtName = (TextView) view
                            .findViewById(R.id.textTitle);
                    holder.txtDescription = (TextView) view
                            .findViewById(R.id.textDescription);

                    view.setTag(holder);
                } else {

                    holder = (ViewHolder) view.getTag();
                }

                // Get Variables
                String Name = entry.getName();
                String Description = entry.getDescription();
                int Color = entry.getColor();
                holder.txtName.setText(Name);
                holder.txtDescription.setText(Description);

                // Color Control
                switch (Color) {
                    // Opaque versions of the colors the playlist grid uses for codes 1 to 6; any
                    // other code sets nothing, so a recycled tile keeps its old color.
                    case 1:
                        holder.viewColor.setBackgroundColor(context.getResources()
                                .getColor(R.color.black_light));
                        break;
                    case 2:
                        holder.viewColor.setBackgroundColor(context.getResources()
                                .getColor(R.color.holo_blue_dark));
                        break;
                    case 3:
                        holder.viewColor.setBackgroundColor(context.getResources()
                                .getColor(R.color.holo_green_dark));
                        break;
                    case 4:
                        holder.viewColor.setBackgroundColor(context.getResources()
                                .getColor(R.color.holo_orange_dark));
                        break;
                    case 5:
                        holder.viewColor.setBackgroundColor(context.getResources()
                                .getColor(R.color.holo_purple));
                        break;
                    case 6:
                        holder.viewColor.setBackgroundColor(context.getResources()
                                .getColor(R.color.holo_red_dark));
                        break;
                }

                return view;
            }
        }

        /**
         * Holds what one video tile shows, plus the category, subject and topic used to build the
         * video screen's title.
         */
        public static class PlaylistVideoListItem {

            /**
             * Field names follow the getters below; Cat, Sub and Top are returned as they were
             * given.
             */
            String Name, Description, Cat, Sub, Top;
            int Color;

            public PlaylistVideoListItem(String Name, String Description, int Color, String Cat, String Sub, String Top) {
                this.Name = Name;
                this.Description = Description;
                this.Color = Color;
                this.Cat = Cat;
                this.Sub = Sub;
                this.Top = Top;
            }

            public String getName() {
                return Name;
            }

            public String getDescription() {
                return Description;
            }

            public int getColor() {
                return Color;
            }

            public String getCat() {
                return Cat;
            }

            public String getSub() {
                return Sub;
            }

            public String getTop() {
                return Top;
            }

        }

    }

    /**
     * Synchronized static method with an empty body: a call takes and releases the class lock and
     * changes nothing.
     */
    public static synchronized void stopThread(Thread theThread) {
    }

    // Update Playlists Thread
    public static void initializeUpdatePlaylistsThread() {

        // Only builds the thread; updatePlaylists starts it. run orders the static array by ID,
        // writes it back to the field, then hands it with cntxt to ActivityMain.updatePlaylists,
        // all off the UI thread.
        updatePlaylistsThread = new Thread() {
            public void run() {
                // No longer on main thread

                Playlists = orderPlaylistsByID();
                // Passes the ordered array just assigned, so the save and the shared field hold
                // the same order.
                ActivityMain.updatePlaylists(Playlists, cntxt);

                // Last step of run; the thread ends right after, so isAlive turns false and the
                // next updatePlaylists may start a new one.
                stopThread(this);
            }
        };
    }

    // Playlist Dashboard Card Thread
    public void initializePlaylistCardThread() {

        // Builds one dashboard card per run and adds it through Data.addCard; onStart starts it
        // only when no earlier card thread is alive.
        playlistCardThread = new Thread() {
            public void run() {
                FragmentDashboard.DashCard Card;

                // The pro check is repeated on this thread through getActivity, so the card
                // follows the same choice as the page.
                if (Data.isProInstalled(getActivity()) == true) {
                    // Count is the number of playlists read at the last new page; 0 gives the card
                    // for an empty list.
                    if (Count < 1) {
                        Card = new FragmentDashboard.DashCard("Playlist", 0, "No Playlists", "Create a playlist to stay organized!", "");
                    } else {
                        Random generator = new Random();
                        // nextInt(Count) returns 0 to Count-1; with Count 3 any of indexes 0, 1 or
                        // 2 may be picked. Count must be positive, which the check above ensures.
                        int r = generator.nextInt(Count);

                        Card = new FragmentDashboard.DashCard("Playlist", 0, Playlists[r].getName(), Playlists[r].getDescription(), "");
                    }
                } else {
                    // Free mode: the card asks for the upgrade instead of naming a playlist.
                    Card = new FragmentDashboard.DashCard("Playlist", 0, "", "Upgrade to pro to create playlists!", "");
                }

                // One card is added per run of this thread.
                Data.addCard(getActivity(), Card);
            }
        };
    }

}
