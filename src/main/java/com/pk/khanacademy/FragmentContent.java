/*
 * Shows one category's tutorials as a four-level drill-down (category, subject, topic, video),
 * plus a search page, inside a child container, and keeps all navigation state in static fields.
 * newInstance packs the matching tutorials into the arguments bundle under indexed keys.
 * onCreateView unpacks them into the static Tutorials array, binds the nav bar views and, unless a
 * switch was requested, shows the category page. switchFragment parses a "PCX"-separated string,
 * replaces the child page, recolors the nav bar and rewires its buttons; onBackPressed climbs one
 * level using currentPage and sData. onCreateView must have run before any static method or the
 * search listener is used, and the statics always reflect the most recently created view.
 */
package com.pk.khanacademy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Resources.getColor(int), used throughout, is deprecated in later Android APIs; this silences
 * those warnings for the class.
 */
@SuppressWarnings("deprecation")

public class FragmentContent extends Fragment 
{

    final List<String> listOfItems = new ArrayList<String>();
    /**
     * Child fragment manager of this fragment. It is static so the static switchFragment,
     * onBackPressed and the search listener can reach it; it is assigned in onCreateView or
     * onStart.
     */
    static FragmentManager fm;
    /**
     * Reassigned on every page change; it only holds the transaction most recently begun and
     * committed.
     */
    static FragmentTransaction transaction;
    static Fragment fragCategory, fragSubject, fragTopic, fragVideo, fragSearch;
    static SharedPreferences prefs;
    /**
     * currentPage is 1 to 4 for Category, Subject, Topic, Video and drives onBackPressed. The
     * scroll positions are the offsets handed back to each page's newInstance when it is rebuilt.
     */
    static int currentPage, backPress, categoryScrollPosition, subjectScrollPosition, topicScrollPosition;
    static InputMethodManager imm;
    /**
     * Parts of the string last passed to switchFragment. onBackPressed and the nav button
     * listeners read indices 2 to 4 from it, so it must come from the current page.
     */
    static String[] sData;
    /**
     * Holds only the tutorials of this fragment's category, rebuilt from the arguments bundle;
     * every child page and search is built from it.
     */
    static Tutorial[] Tutorials;
    static SearchView searchView;
    static MenuItem searchItem;
    /**
     * Category name from the arguments, used to rebuild the Category page from Subject and Topic,
     * whose switch strings carry no category part.
     */
    static String C;
    static View colorBar, colorCategory, colorSubject, colorTopic, colorVideo;
    static LinearLayout navBar;
    static RelativeLayout btnCategory, btnSubject, btnTopic, btnVideo;
    /**
     * Either "Switch" or empty; per instance, unlike the statics, so onStart can tell whether a
     * pending switch remains.
     */
    String What;

    /**
     * Copies each tutorial whose category equals categoryName into the bundle under
     * "Tutorial_<n>_<field>", where n counts matches only. For five tutorials with matches at
     * indices 1 and 4, they are stored as Tutorial_0 and Tutorial_1 and Count is 2. getCategory()
     * must not return null, since equals is called on it. Storing plain values in the arguments
     * lets the framework rebuild the fragment from them.
     */
    public static final FragmentContent newInstance(Tutorial[] t, String categoryName)
    {
        FragmentContent f = new FragmentContent();
        Bundle bdl = new Bundle();
        int count = 0;
        for (int x = 0; x < t.length; x++)
        {
            if (t[x].getCategory().equals(categoryName))
            {
                bdl.putString("Tutorial_" + count + "_Category", t[x].getCategory());
                bdl.putString("Tutorial_" + count + "_Description", t[x].getDescription());
                bdl.putString("Tutorial_" + count + "_ID", t[x].getID());
                bdl.putString("Tutorial_" + count + "_Name", t[x].getName());
                bdl.putString("Tutorial_" + count + "_Subject", t[x].getSubject());
                bdl.putString("Tutorial_" + count + "_Topic", t[x].getTopic());
                bdl.putBoolean("Tutorial_" + count + "_Seen", t[x].getSeen());
                bdl.putBoolean("Tutorial_" + count + "_Downloaded", t[x].getDownloaded());
                count++;
            }
        }
        // Count tells onCreateView how many indexed entries to read back; with no match it is 0
        // and Tutorials ends up empty.
        bdl.putInt("Count", count);
        bdl.putString("Category Name", categoryName);
        f.setArguments(bdl);
        return f;
    }

    /**
     * Same category filter, keyed on Cat, plus a request to open a specific page on start. onStart
     * joins Type, Name, Sub, Top and Cat with "PCX", so none of them may contain that separator.
     * Cat is stored both as the category name and as Switch_Cat.
     */
    public static final FragmentContent newInstance(Tutorial[] t, String What, String Type, String Name, String Sub, String Top, String Cat)
    {
        FragmentContent f = new FragmentContent();
        Bundle bdl = new Bundle();
        int count = 0;

        for (int x = 0; x < t.length; x++)
        {
            if (t[x].getCategory().equals(Cat))
            {
                bdl.putString("Tutorial_" + count + "_Category", t[x].getCategory());
                bdl.putString("Tutorial_" + count + "_Description", t[x].getDescription());
                bdl.putString("Tutorial_" + count + "_ID", t[x].getID());
                bdl.putString("Tutorial_" + count + "_Name", t[x].getName());
                bdl.putString("Tutorial_" + count + "_Subject", t[x].getSubject());
                bdl.putString("Tutorial_" + count + "_Topic", t[x].getTopic());
                bdl.putBoolean("Tutorial_" + count + "_Seen", t[x].getSeen());
                bdl.putBoolean("Tutorial_" + count + "_Downloaded", t[x].getDownloaded());
                count++;
            }
        }

        bdl.putInt("Count", count);
        bdl.putString("Category Name", Cat);
        bdl.putString("What", What);
        bdl.putString("Switch_Type", Type);
        bdl.putString("Switch_Name", Name);
        bdl.putString("Switch_Sub", Sub);
        bdl.putString("Switch_Top", Top);
        bdl.putString("Switch_Cat", Cat);
        f.setArguments(bdl);
        return f;
    }

    @SuppressLint("CommitTransaction")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Picks one of two layouts on Data.isProInstalled. Both must define the nav bar ids and
        // contentFragment used below, or the lookups return null and the first switch fails.
        View view;
        if (Data.isProInstalled(getActivity()))
            view = inflater.inflate(R.layout.fragment_content, container, false);
        else
            view = inflater.inflate(R.layout.fragment_content_ad, container, false);
        // Without this, onCreateOptionsMenu is never called and the search view and its listener
        // are not set up.
        setHasOptionsMenu(true);
        // Kept so the static search listener can hide the soft keyboard after a submit.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        prefs = getActivity().getBaseContext().getSharedPreferences("KhanAcademyPreferences", Context.MODE_PRIVATE);
        String category = getArguments().getString("Category Name");
        // The default makes What empty for fragments built by the one-category newInstance, so the
        // length and equals checks never see null.
        What = getArguments().getString("What", "");
        int count = getArguments().getInt("Count");
        // The fields are static and would otherwise carry the page and scroll offsets of an
        // earlier instance; a new view always starts at the Category level with no saved offsets.
        currentPage = 1;
        backPress = 0;
        categoryScrollPosition = 0;
        subjectScrollPosition = 0;
        topicScrollPosition = 0;
        navBar = (LinearLayout) view.findViewById(R.id.navBar);
        btnCategory = (RelativeLayout) view.findViewById(R.id.btnCategory);
        btnSubject = (RelativeLayout) view.findViewById(R.id.btnSubject);
        btnTopic = (RelativeLayout) view.findViewById(R.id.btnTopic);
        btnVideo = (RelativeLayout) view.findViewById(R.id.btnVideo);
        colorCategory = view.findViewById(R.id.colorCategory);
        colorSubject = view.findViewById(R.id.colorSubject);
        colorTopic = view.findViewById(R.id.colorTopic);
        colorVideo = view.findViewById(R.id.colorVideo);
        colorBar = view.findViewById(R.id.colorBar);
        C = category;
        // Sized from Count so each index 0 to Count-1 has a matching set of keys written by
        // newInstance.
        Tutorials = new Tutorial[count];

        for (int x = 0; x < count; x++)
        {
            Tutorials[x] = new Tutorial
            (
                    getArguments().getString("Tutorial_" + x + "_Category"),
                    getArguments().getString("Tutorial_" + x + "_Description"),
                    getArguments().getString("Tutorial_" + x + "_ID"),
                    getArguments().getString("Tutorial_" + x + "_Name"),
                    getArguments().getString("Tutorial_" + x + "_Subject"),
                    getArguments().getString("Tutorial_" + x + "_Topic"),
                    getArguments().getBoolean("Tutorial_" + x + "_Seen"),
                    getArguments().getBoolean("Tutorial_" + x + "_Downloaded")
            );
        }

        // A plain open shows the Category page at scroll offset 0 at once. A switch request skips
        // it and leaves the container empty until onStart replaces it.
        if (What.length() <= 0)
        {
            fragCategory = FragmentCategory.newInstance(Tutorials, category, 0);

            fm = getChildFragmentManager();
            transaction = fm.beginTransaction();
            transaction.replace(R.id.contentFragment, fragCategory);
            transaction.commit();
        }

        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // The switch is made on the first start only: What is then cleared, so a later start, such
        // as the return to the app, keeps the page the user went to. fm is assigned here instead of
        // in onCreateView when the fragment was built for a switch.
        if (What.equals("Switch"))
        {
            // These are read on every start while What is still "Switch", but acted on only for
            // the Video type.
            String SwitchType = getArguments().getString("Switch_Type");
            String SwitchName = getArguments().getString("Switch_Name");
            String SwitchSub = getArguments().getString("Switch_Sub");
            String SwitchTop = getArguments().getString("Switch_Top");
            String SwitchCat = getArguments().getString("Switch_Cat");
            if (SwitchType.equals("Video"))
            {
                fm = getChildFragmentManager();
                // The layout must match what the Video branch of switchFragment reads. For Name
                // "Intro", Sub "Algebra", Top "Linear", Cat "Math" the string is
                // "VideoPCXIntroPCXAlgebraPCXLinearPCXMath", giving sData[1] the name, [2] the
                // subject, [3] the topic and [4] the category.
                String ID = SwitchType + "PCX" + SwitchName + "PCX" + SwitchSub + "PCX" + SwitchTop + "PCX" + SwitchCat;
                // Position 0 is stored as topicScrollPosition, so a later step back to the topic
                // list starts at the top.
                switchFragment(ID, getActivity(), true, 0);
                What = "";
            }
        }
    }

    /**
     * Data is a type followed by its parts, joined by "PCX": Category+cat, Subject+sub,
     * Topic+top+sub, Video+name+sub+top+cat. forward picks the slide direction; position is the
     * scroll offset of the page being left. An unknown type only shows the nav bar, resets
     * backPress and replaces sData. fm, the nav views and Tutorials must already be set by
     * onCreateView.
     */
    public static void switchFragment(String Data, final Context context, boolean forward, int position)
    {
        // The search hides the bar, and any switch shows it again.
        navBar.setVisibility(View.VISIBLE);
        backPress = 0;
        // A name that itself contains "PCX" shifts every later index, so the Topic and Video
        // branches would read the wrong parts.
        sData = Data.split("PCX");
        if (sData[0].equals("Category"))
        {
            // Rebuilt with the saved offset, so returning to the category list restores its scroll
            // position.
            fragCategory = FragmentCategory.newInstance(Tutorials, sData[1], categoryScrollPosition);
            transaction = fm.beginTransaction();
            // Forward slides the new page in from the right and the old one out to the left; going
            // back mirrors this. The last two arguments are the pop animations.
            if (forward)
                transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
            else
                transaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right, R.anim.in_from_right, R.anim.out_to_left);
            transaction.replace(R.id.contentFragment, fragCategory);
            transaction.commit();
            // Page 1 makes onBackPressed leave this fragment for the class list.
            currentPage = 1;
            // Each level has its own color: purple, green, orange, blue. Buttons up to the current
            // level get a tappable selector and deeper ones go transparent. Only the current
            // level's indicator is visible.
            colorBar.setBackgroundColor(context.getResources().getColor(R.color.holo_purple));
            btnCategory.setBackgroundResource(R.drawable.button_purple_transparent_selector);
            colorCategory.setVisibility(View.VISIBLE);
            btnSubject.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            colorSubject.setVisibility(View.GONE);
            btnTopic.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            colorTopic.setVisibility(View.GONE);
            btnVideo.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            colorVideo.setVisibility(View.GONE);
            // The empty listeners replace any set on a deeper page, so on the Category page the
            // nav buttons do nothing. btnVideo never gets a listener in this class.
            btnCategory.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {

                }
            });
            btnSubject.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {

                }
            });
            btnTopic.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {

                }
            });
        }

        else if (sData[0].equals("Subject"))
        {
            // Entering Subject forward saves the scroll offset of the category list being left. Topic
            // and Video likewise save the offset of the page they leave; going back keeps them.
            if (forward)
                categoryScrollPosition = position;
            // sData[1] is the subject name; the offset saved when this subject list was last left
            // is restored.
            fragSubject = FragmentSubject.newInstance(Tutorials, sData[1], subjectScrollPosition);
            transaction = fm.beginTransaction();
            if (forward)
                transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
            else
                transaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right, R.anim.in_from_right, R.anim.out_to_left);
            transaction.replace(R.id.contentFragment, fragSubject);
            transaction.commit();
            currentPage = 2;
            colorBar.setBackgroundColor(context.getResources().getColor(R.color.holo_green_dark));
            btnCategory.setBackgroundResource(R.drawable.button_purple_transparent_selector);
            colorCategory.setVisibility(View.GONE);
            btnSubject.setBackgroundResource(R.drawable.button_green_transparent_selector);
            colorSubject.setVisibility(View.VISIBLE);
            btnTopic.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            colorTopic.setVisibility(View.GONE);
            btnVideo.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            colorVideo.setVisibility(View.GONE);
            // The Subject string carries no category, so the way back uses C.
            btnCategory.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    switchFragment("CategoryPCX" + C, context, false, categoryScrollPosition);
                }
            });
            btnSubject.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {

                }
            });
            btnTopic.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {

                }
            });
        }

        else if (sData[0].equals("Topic"))
        {
            if (forward)
                subjectScrollPosition = position;
            // Topic strings carry the topic in sData[1] and its subject in sData[2], which the
            // Subject button below needs.
            fragTopic = FragmentTopic.newInstance(Tutorials, sData[1], topicScrollPosition);
            transaction = fm.beginTransaction();
            if (forward)
                transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
            else
                transaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right, R.anim.in_from_right, R.anim.out_to_left);
            transaction.replace(R.id.contentFragment, fragTopic);
            transaction.commit();
            currentPage = 3;
            colorBar.setBackgroundColor(context.getResources().getColor(R.color.holo_orange_dark));
            btnCategory.setBackgroundResource(R.drawable.button_purple_transparent_selector);
            colorCategory.setVisibility(View.GONE);
            btnSubject.setBackgroundResource(R.drawable.button_green_transparent_selector);
            colorSubject.setVisibility(View.GONE);
            btnTopic.setBackgroundResource(R.drawable.button_orange_transparent_selector);
            colorTopic.setVisibility(View.VISIBLE);
            btnVideo.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            colorVideo.setVisibility(View.GONE);
            btnCategory.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    switchFragment("CategoryPCX" + C, context, false, categoryScrollPosition);
                }
            });
            btnSubject.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    // sData is read when tapped, but every switch rewires all three buttons, so at
                    // that moment it still holds this Topic string.
                    switchFragment("SubjectPCX" + sData[2], context, false, subjectScrollPosition);
                }
            });
            btnTopic.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {

                }
            });
        }

        else if (sData[0].equals("Video"))
        {
            // Unlike the other levels this is stored even when going back, but the only way to
            // reach Video is forward from a topic list or from onStart.
            topicScrollPosition = position;
            // The video page is looked up by its name, sData[1], among the tutorials of this
            // category.
            fragVideo = FragmentVideo.newInstance(Tutorials, sData[1]);
            transaction = fm.beginTransaction();
            if (forward)
                transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
            else
                transaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right, R.anim.in_from_right, R.anim.out_to_left);
            transaction.replace(R.id.contentFragment, fragVideo);
            transaction.commit();
            currentPage = 4;
            colorBar.setBackgroundColor(context.getResources().getColor(R.color.holo_blue_dark));
            btnCategory.setBackgroundResource(R.drawable.button_purple_transparent_selector);
            colorCategory.setVisibility(View.GONE);
            btnSubject.setBackgroundResource(R.drawable.button_green_transparent_selector);
            colorSubject.setVisibility(View.GONE);
            btnTopic.setBackgroundResource(R.drawable.button_orange_transparent_selector);
            colorTopic.setVisibility(View.GONE);
            btnVideo.setBackgroundResource(R.drawable.button_blue_transparent_selector);
            colorVideo.setVisibility(View.VISIBLE);
            btnCategory.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    // Video strings carry their own category in sData[4], which is used here
                    // instead of C.
                    switchFragment("CategoryPCX" + sData[4], context, false, categoryScrollPosition);
                }
            });
            btnSubject.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    switchFragment("SubjectPCX" + sData[2], context, false, subjectScrollPosition);
                }
            });
            btnTopic.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    // Rebuilds the Topic string in its own order, topic then subject, so the Topic
                    // branch reads its parts at the indices it expects.
                    switchFragment("TopicPCX" + sData[3] + "PCX" + sData[2], context, false, topicScrollPosition);
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Removes items added by parent menus so only this fragment's menu is shown.
        menu.clear();
        inflater.inflate(R.menu.content, menu);
        // The action view is looked up again each time the menu is built, so searchView always
        // points at the current menu's view.
        searchView = (SearchView) menu.findItem(R.id.Search_Label).getActionView();
        searchView.setOnQueryTextListener(queryListener);
    }

    /**
     * Static because the statics it touches (navBar, fm, Tutorials, imm) are shared. Returning
     * false from both callbacks leaves SearchView to run its default handling.
     */
    private static final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener()
    {
        @Override
        public boolean onQueryTextChange(String newText)
        {
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query)
        {
            // The search page has no place in the nav bar, so the bar is hidden; the next
            // switchFragment shows it again.
            navBar.setVisibility(View.GONE);
            // The query is lower-cased before being passed on. currentPage is left unchanged, so
            // Back from search climbs one level above the page shown before it: from a topic list
            // it goes to the subject list.
            fragSearch = FragmentSearch.newInstance(Tutorials, query.toLowerCase());
            transaction = fm.beginTransaction();
            transaction.replace(R.id.contentFragment, fragSearch);
            transaction.commit();
            // Hidden only after the commit, using the search view's window token.
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            return false;
        }
    };

    /**
     * Climbs one level using currentPage and the parts in sData. Level 1 hands control to the
     * activity's class list. Any other currentPage value does nothing; within this class only 1 to
     * 4 are assigned.
     */
    public static void onBackPressed(final Context context)
    {
        if (currentPage == 1)
        {
            // "ClassesPCXNone" uses the same separator format that ActivityMain.switchFragment is
            // given.
            ActivityMain.switchFragment("ClassesPCXNone");
        }
        else if (currentPage == 2)
        {
            switchFragment("CategoryPCX" + C, context, false, categoryScrollPosition);
        }
        else if (currentPage == 3)
        {
            // sData still holds the Topic string here, so sData[2] is its subject.
            switchFragment("SubjectPCX" + sData[2], context, false, subjectScrollPosition);
        }
        else if (currentPage == 4)
        {
            // From Video, sData[3] and sData[2] are the topic and subject, rebuilt in Topic string
            // order.
            switchFragment("TopicPCX" + sData[3] + "PCX" + sData[2], context, false, topicScrollPosition);
        }
    }

    // Mark seen in the database and in the loaded tutorials
    public static void setSeen(String ID)
    {
        ActivityMain.setSeen(ID); // Set the video to seen in Database
        // Only tutorials of this category are loaded, so an ID from another category is updated in
        // the database alone. The loop stops at the first match, so IDs are expected to be unique.
        for (int x = 0; x < Tutorials.length; x++) // Set Seen in Global Variables
        {
            if (Tutorials[x].getID().equals(ID))
            {
                Tutorials[x].setSeen(true);
                break;
            }
        }
    }

    // Mark downloaded in the database and in the loaded tutorials
    public static void setDownloaded(String ID, boolean S)
    {
        ActivityMain.setDownloaded(ID, S); // Set the video to downloaded in Database
        // S is applied both ways, so it can also clear the downloaded flag for a tutorial loaded
        // in memory.
        for (int x = 0; x < Tutorials.length; x++) // Set Downloaded in Global Variables
        {
            if (Tutorials[x].getID().equals(ID))
            {
                Tutorials[x].setDownloaded(S);
                break;
            }
        }
    }

    /**
     * Caches a row's views in the row's tag, so getView skips findViewById when the list recycles
     * a row.
     */
    private static class ViewHolder
    {
        public TextView txtOffline;
        public TextView txtName;
        public TextView txtDescription;
        public View viewColor;
    }

    /**
     * One list row. Fields that do not apply to a row's kind keep defaults: 0 for the counts,
     * false for the flags and "" for the strings, so getters never return null unless null is
     * passed in.
     */
    public static class ContentItem
    {
        String Type, Name, Description, Top, Sub, Cat;
        boolean Downloaded, Seen;
        int Count, Count2, numDownloaded, numSeen;

        /**
         * Form with a description and the two flags; the counts are zero and the context strings
         * empty.
         */
        public ContentItem(String Type, String Name, String Description, boolean Downloaded, boolean Seen)
        {
            this.Type = Type;
            this.Name = Name;
            this.Description = Description;
            this.Downloaded = Downloaded;
            this.Seen = Seen;
            Count = 0;
            Count2 = 0;
            numDownloaded = 0;
            numSeen = 0;
            Top = "";
            Sub = "";
            Cat = "";
        }

        /**
         * Count form with no second count; Description is empty and both flags are false.
         */
        public ContentItem(String Type, String Name, int Count, int numDownloaded, int numSeen)
        {
            this.Type = Type;
            this.Name = Name;
            this.Description = "";
            this.Downloaded = false;
            this.Seen = false;
            this.Count = Count;
            this.Count2 = 0;
            this.numDownloaded = numDownloaded;
            this.numSeen = numSeen;
            Top = "";
            Sub = "";
            Cat = "";
        }

        /**
         * Count2 is shown by the adapter as the topic count of Category rows, before Count videos.
         */
        public ContentItem(String Type, String Name, int Count, int Count2, int numDownloaded, int numSeen)
        {
            this.Type = Type;
            this.Name = Name;
            this.Description = "";
            this.Downloaded = false;
            this.Seen = false;
            this.Count = Count;
            this.Count2 = Count2;
            this.numDownloaded = numDownloaded;
            this.numSeen = numSeen;
            Top = "";
            Sub = "";
            Cat = "";
        }

        /**
         * Count form that also records the subject the row belongs to.
         */
        public ContentItem(String Type, String Name, int Count, int Count2, int numDownloaded, int numSeen, String Sub)
        {
            this.Type = Type;
            this.Name = Name;
            this.Description = "";
            this.Downloaded = false;
            this.Seen = false;
            this.Count = Count;
            this.Count2 = Count2;
            this.numDownloaded = numDownloaded;
            this.numSeen = numSeen;
            Top = "";
            this.Sub = Sub;
            Cat = "";
        }

        /**
         * Description form that also records its subject.
         */
        public ContentItem(String Type, String Name, String Description, boolean Downloaded, boolean Seen, String Sub)
        {
            this.Type = Type;
            this.Name = Name;
            this.Description = Description;
            this.Downloaded = Downloaded;
            this.Seen = Seen;
            Count = 0;
            Count2 = 0;
            numDownloaded = 0;
            numSeen = 0;
            Top = "";
            this.Sub = Sub;
            Cat = "";
        }

        /**
         * Adds the category to the description form; Top stays empty.
         */
        public ContentItem(String Type, String Name, String Description, boolean Downloaded, boolean Seen, String Sub, String Cat)
        {
            this.Type = Type;
            this.Name = Name;
            this.Description = Description;
            this.Downloaded = Downloaded;
            this.Seen = Seen;
            Count = 0;
            Count2 = 0;
            numDownloaded = 0;
            numSeen = 0;
            Top = "";
            this.Sub = Sub;
            this.Cat = Cat;
        }

        /**
         * Full description form carrying topic, subject and category.
         */
        public ContentItem(String Type, String Name, String Description, boolean Downloaded, boolean Seen, String Top, String Sub, String Cat)
        {
            this.Type = Type;
            this.Name = Name;
            this.Description = Description;
            this.Downloaded = Downloaded;
            this.Seen = Seen;
            Count = 0;
            Count2 = 0;
            numDownloaded = 0;
            numSeen = 0;
            this.Top = Top;
            this.Sub = Sub;
            this.Cat = Cat;
        }

        public String getType()
        {
            return Type;
        }

        public String getName()
        {
            return Name;
        }

        public String getDescription()
        {
            return Description;
        }

        public boolean isDownloaded()
        {
            return Downloaded;
        }

        public boolean isSeen()
        {
            return Seen;
        }

        public int getCount()
        {
            return Count;
        }

        public int getCount2()
        {
            return Count2;
        }

        public int getNumDownloaded()
        {
            return numDownloaded;
        }

        public int getNumSeen()
        {
            return numSeen;
        }

        public String getTop()
        {
            return Top;
        }

        public String getSub()
        {
            return Sub;
        }

        public String getCat()
        {
            return Cat;
        }
    }

    /**
     * Keeps the caller's list reference, so changes to that list show up through getCount and
     * getView once the list view is refreshed.
     */
    public static class ContentAdapter extends BaseAdapter
    {
        private List<ContentItem> listItem;
        private Context context;

        public ContentAdapter(Context context, List<ContentItem> listItem)
        {
            this.context = context;
            this.listItem = listItem;
        }

        @Override
        public int getCount()
        {
            return listItem.size();
        }

        @Override
        public Object getItem(int position)
        {
            return listItem.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Ids are positions, so they are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            ContentItem entry = listItem.get(position);
            // A new row is inflated only when no recycled view is offered; its holder rides in the
            // tag for later reuse.
            if (convertView == null)
            {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.fragment_content_item, null);

                holder = new ViewHolder();
                holder.viewColor = convertView.findViewById(R.id.Color);
                holder.txtName = (TextView) convertView.findViewById(R.id.textTitle);
                holder.txtDescription = (TextView) convertView.findViewById(R.id.textDescription);
                holder.txtOffline = (TextView) convertView.findViewById(R.id.textOffline);
                convertView.setTag(holder);
            }
            else
                holder = (ViewHolder) convertView.getTag();

            final String Type = entry.getType();
            String Name = entry.getName();
            String Description = entry.getDescription();
            boolean Downloaded = entry.isDownloaded();
            boolean Seen = entry.isSeen();
            int Count = entry.getCount();
            int Count2 = entry.getCount2();
            int numDownloaded = entry.getNumDownloaded();

            holder.txtName.setText(Name);
            // Category and Subject rows show counts; every other type is shown as a video row with
            // its description.
            if (Type.equals("Category") || Type.equals("Subject"))
            {
                if (Type.equals("Category"))
                {
                    holder.viewColor.setBackgroundColor(context.getResources().getColor(R.color.holo_purple));
                    // Count 12 and Count2 3 give "3 Topics & 12 Videos".
                    holder.txtDescription.setText(Count2 + " Topics & " + Count + " Videos");
                }
                else
                {
                    holder.viewColor.setBackgroundColor(context.getResources().getColor(R.color.holo_green_dark));
                    holder.txtDescription.setText(Count + " Videos");
                }
                // Picks singular or plural: 4 gives "* 4 Videos Available Offline", 1 gives the
                // singular line, and 0 or less hides it. INVISIBLE keeps its space, so rows stay
                // the same height.
                if (numDownloaded > 1)
                {
                    holder.txtOffline.setVisibility(View.VISIBLE);
                    holder.txtOffline.setText("* " + numDownloaded + " Videos Available Offline");
                }
                else if (numDownloaded == 1)
                {
                    holder.txtOffline.setVisibility(View.VISIBLE);
                    holder.txtOffline.setText("* 1 Video Available Offline");
                }
                else
                    holder.txtOffline.setVisibility(View.INVISIBLE);
            }
            else
            {
                // The base orange is set on every call before the seen check. A recycled row that
                // showed a seen video would otherwise keep the lighter color.
                holder.viewColor.setBackgroundColor(context.getResources().getColor(R.color.holo_orange_dark));
                holder.txtDescription.setText(Description);
                // Both branches set visibility, since a recycled row keeps whatever state its last
                // item left.
                if (Downloaded)
                    holder.txtOffline.setVisibility(View.VISIBLE);
                else
                    holder.txtOffline.setVisibility(View.INVISIBLE);
                // Seen videos override the base with a lighter orange; this must come after the
                // base color is set.
                if (Seen)
                    holder.viewColor.setBackgroundColor(context.getResources().getColor(R.color.holo_orange_light));
            }
            return convertView;
        }
    }
}
