#!/usr/bin/env python3
"""Unpacks the AAR dependencies, runs Debian's aapt on the app's and the AARs' resources, and writes R classes.

Called by Maven in generate-sources: python3 build-res.py <framework-res.apk>.
"""
import os, re, subprocess, sys, zipfile

base = os.path.dirname(os.path.abspath(__file__))
target = os.path.join(base, 'target')
gen = os.path.join(target, 'generated-sources', 'r')
os.makedirs(os.path.join(target, 'tmp'), exist_ok=True)


def unpack(aar, classes):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(target, 'aar', name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    jars = [os.path.join(out, 'classes.jar')]
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
    return out


def aars(kind):
    d = os.path.join(target, 'aars', kind)
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith('.aar')) if os.path.isdir(d) else []


main = aars('main')
names = {os.path.basename(a) for a in main}
libraries = [unpack(a, os.path.join(target, 'classes')) for a in main]
for a in aars('test'):
    if os.path.basename(a) not in names:
        unpack(a, os.path.join(target, 'test-classes'))

symbols = os.path.join(target, 'symbols')
os.makedirs(symbols, exist_ok=True)
os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), '-I', sys.argv[1],
       '-S', os.path.join(base, 'src', 'main', 'res')]
for lib in libraries:
    if os.path.isdir(os.path.join(lib, 'res')):
        cmd += ['-S', os.path.join(lib, 'res')]
cmd += ['--output-text-symbols', symbols, '-J', gen, '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(cmd, check=True)

# The app's symbols hold every resource of the merged package; each library's R gets those values.
values = {}
for line in open(os.path.join(symbols, 'R.txt')):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    values[(typ, name)] = (kind, value)
for lib in libraries:
    rtxt = os.path.join(lib, 'R.txt')
    if not os.path.isfile(rtxt) or os.path.getsize(rtxt) == 0:
        continue
    package = re.search(r'package="([^"]+)"', open(os.path.join(lib, 'AndroidManifest.xml')).read()).group(1)
    types = {}
    for line in open(rtxt):
        kind, typ, name, _ = line.rstrip('\n').split(' ', 3)
        if (typ, name) in values:
            types.setdefault(typ, []).append((name,) + values[(typ, name)])
    src = ['package %s;\n\npublic final class R {' % package]
    for typ in sorted(types):
        src.append('  public static final class %s {' % typ)
        for name, kind, value in types[typ]:
            src.append('    public static %s %s = %s;' % (kind, name, value))
        src.append('  }')
    src.append('}\n')
    out = os.path.join(gen, *package.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w') as f:
        f.write('\n'.join(src))
