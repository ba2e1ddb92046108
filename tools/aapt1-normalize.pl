#!/usr/bin/perl
# Rewrites, in place, the few aapt2-only forms in an AAR's unpacked res/ folder that the aapt v1
# from Debian rejects. Only our unpacked copy under target/ is touched.
#  1. <id name="x"/>                                  -> <item type="id" name="x"/>
#  2. <attr name="android:x" format="..."/> (styleable) -> <attr name="android:x"/>
#     (aapt v1 takes the format as a second definition of the framework attribute)
#  3. layouts that reference @id/x before the @+id/x that defines it: every @+id that is not
#     declared in values yet is declared in res/values/aapt1_ids.xml
# Usage: aapt1-normalize.pl RES_DIR
use strict; use warnings; use File::Find;
my $res = shift or die "usage: $0 RES_DIR\n";
my (%declared, %used);
find({ no_chdir => 1, wanted => sub {
  my $f = $File::Find::name;
  return unless -f $f && $f =~ /\.xml$/;
  local $/; open(my $in, '<', $f) or die "$f: $!"; my $x = <$in>; close $in;
  if ($f =~ m{/values[^/]*/[^/]+$}) {
    my $orig = $x;
    $x =~ s{<id(\s+name="[^"]*"\s*)/>}{<item type="id"$1/>}g;
    $x =~ s{<attr((?:\s+[\w:]+="[^"]*")*?)\s+format="[^"]*"((?:\s+[\w:]+="[^"]*")*?\s*/?>)}
           {my ($a, $b) = ($1, $2); ("$a$b" =~ /name="android:/) ? "<attr$a$b" : $&}ge;
    while ($x =~ m{<item\b([^>]*)>}g) {
      my $at = $1;
      $declared{$1} = 1 if $at =~ /type="id"/ && $at =~ /name="([^"]+)"/;
    }
    if ($x ne $orig) { open(my $out, '>', $f) or die "$f: $!"; print $out $x; close $out; }
  } else {
    $used{$1} = 1 while $x =~ m{\@\+id/([A-Za-z0-9_.]+)}g;
  }
}}, $res);
my @missing = sort grep { !$declared{$_} } keys %used;
if (@missing) {
  mkdir "$res/values" unless -d "$res/values";
  open(my $out, '>', "$res/values/aapt1_ids.xml") or die $!;
  print $out qq{<?xml version="1.0" encoding="utf-8"?>\n<resources>\n};
  print $out qq{  <item type="id" name="$_"/>\n} for @missing;
  print $out "</resources>\n";
  close $out;
}
