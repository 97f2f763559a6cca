package com.jalsanix.buildinfo;

public final class R {
    private R () {
    }

    public static final class attr {
        private attr() {
        }

        public static final int buildInfoBackground = 2130968682;
        public static final int buildInfoChangelogTextColor = 2130968683;
        public static final int buildInfoDefaultTextColor = 2130968684;
        public static final int buildInfoHeaderDividerColor = 2130968685;
        public static final int buildInfoHeaderTextColor = 2130968686;
        public static final int buildInfoMarginTop = 2130968687;
    }

    public static final class color {
        private color() {
        }

        public static final int build_info_background = 2131099699;
        public static final int build_info_changelog_text = 2131099700;
        public static final int build_info_header_divider = 2131099701;
        public static final int build_info_header_text = 2131099702;
        public static final int build_info_normal_text = 2131099703;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int build_info_spacing_default = 2131165271;
        public static final int build_info_spacing_small = 2131165272;
        public static final int build_info_text_size_default = 2131165273;
        public static final int build_info_text_size_small = 2131165274;
    }

    public static final class id {
        private id() {
        }

        public static final int build_info_action_about;
        public static final int build_info_android_textview;
        public static final int build_info_application_information_content = 2131361946;
        public static final int build_info_application_information_header = 2131361947;
        public static final int build_info_appname_textview;
        public static final int build_info_backend_information_content;
        public static final int build_info_backend_information_divider;
        public static final int build_info_backend_information_header;
        public static final int build_info_build_date_textview;
        public static final int build_info_build_environment_content = 2131361953;
        public static final int build_info_build_environment_header = 2131361954;
        public static final int build_info_buildscript_dependencies_textview;
        public static final int build_info_built_by_textview;
        public static final int build_info_changelog_textview;
        public static final int build_info_commit_hash_textview;
        public static final int build_info_database_version_header_textview;
        public static final int build_info_database_version_textview;
        public static final int build_info_density_textview;
        public static final int build_info_device_information_content = 2131361962;
        public static final int build_info_device_information_header = 2131361963;
        public static final int build_info_gradle_textview;
        public static final int build_info_java_textview;
        public static final int build_info_manufacturer_textview;
        public static final int build_info_model_textview;
        public static final int build_info_os_textview;
        public static final int build_info_package_textview;
        public static final int build_info_permissions_textview;
        public static final int build_info_play_services_textview;
        public static final int build_info_resolution_textview;
        public static final int build_info_runtime_textview;
        public static final int build_info_signing_key_textview;
        public static final int build_info_sqlite_textview;
        public static final int build_info_version_textview;

        static {
            build_info_action_about = 2131361944;
            build_info_android_textview = 2131361945;
            build_info_appname_textview = 2131361948;
            build_info_backend_information_content = 2131361949;
            build_info_backend_information_divider = 2131361950;
            build_info_backend_information_header = 2131361951;
            build_info_build_date_textview = 2131361952;
            build_info_buildscript_dependencies_textview = 2131361955;
            build_info_built_by_textview = 2131361956;
            build_info_changelog_textview = 2131361957;
            build_info_commit_hash_textview = 2131361958;
            build_info_database_version_header_textview = 2131361959;
            build_info_database_version_textview = 2131361960;
            build_info_density_textview = 2131361961;
            build_info_gradle_textview = 2131361964;
            build_info_java_textview = 2131361965;
            build_info_manufacturer_textview = 2131361966;
            build_info_model_textview = 2131361967;
            build_info_os_textview = 2131361968;
            build_info_package_textview = 2131361969;
            build_info_permissions_textview = 2131361970;
            build_info_play_services_textview = 2131361971;
            build_info_resolution_textview = 2131361972;
            build_info_runtime_textview = 2131361973;
            build_info_signing_key_textview = 2131361974;
            build_info_sqlite_textview = 2131361975;
            build_info_version_textview = 2131361976;
        }
    }

    public static final class layout {
        private layout() {
        }

        public static final int build_info_section_underline = 2131558447;
        public static final int fragment_build_info;
        public static final int view_build_info_content;
        public static final int view_build_info_label;

        static {
            fragment_build_info = 2131558476;
            view_build_info_content = 2131558578;
            view_build_info_label = 2131558579;
        }
    }

    public static final class menu {
        private menu() {
        }

        public static final int build_info_menu;

        static {
            build_info_menu = 2131623936;
        }
    }

    public static final class string {
        private string() {
        }

        public static final int build_info_about_format;
        public static final int build_info_android_header = 2131886156;
        public static final int build_info_app_header = 2131886157;
        public static final int build_info_backend_header = 2131886158;
        public static final int build_info_build_date_header = 2131886159;
        public static final int build_info_build_environment_header = 2131886160;
        public static final int build_info_buildscript_dependencies_header = 2131886161;
        public static final int build_info_built_by_format = 2131886162;
        public static final int build_info_built_by_header = 2131886163;
        public static final int build_info_changelog_header = 2131886165;
        public static final int build_info_commit_hash_header = 2131886166;
        public static final int build_info_database_version_header = 2131886167;
        public static final int build_info_density_header = 2131886168;
        public static final int build_info_device_header = 2131886169;
        public static final int build_info_fragment_title;
        public static final int build_info_gradle_header = 2131886171;
        public static final int build_info_java_header = 2131886172;
        public static final int build_info_manufacturer_header = 2131886173;
        public static final int build_info_menu_about = 2131886174;
        public static final int build_info_model_header = 2131886175;
        public static final int build_info_os_header = 2131886177;
        public static final int build_info_package_header = 2131886178;
        public static final int build_info_permissions_header = 2131886179;
        public static final int build_info_play_services_header = 2131886180;
        public static final int build_info_resolution_header = 2131886181;
        public static final int build_info_runtime_header = 2131886182;
        public static final int build_info_signing_key_header = 2131886184;
        public static final int build_info_sqlite_header = 2131886185;
        public static final int build_info_version_header = 2131886189;

        static {
            build_info_about_format = 2131886155;
            build_info_fragment_title = 2131886170;
        }
    }

    public static final class style {
        private style() {
        }

        public static final int BuildInfoTheme;
        public static final int build_info_header_text = 2131952380;
        public static final int build_info_monospace_text = 2131952381;
        public static final int build_info_section_header_text = 2131952382;
        public static final int build_info_text = 2131952383;

        static {
            BuildInfoTheme = 2131951857;
        }
    }
}
